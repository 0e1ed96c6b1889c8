/*
 * Lets the user request a refund for one locally stored order and shows the outcome on the same
 * screen. onCreate reads the order id from the intent and loads the matching order and the cached
 * refund reasons from the local database. initView then shows either the form or, when no order
 * was found, the error panel. A reason is picked in RefundReasonListActivity and comes back
 * through onActivityResult, which fills reasonId. Submit posts a RefundMessage whose listener
 * switches to the result or error panel, while a separate request refreshes the reason list and
 * writes it back to the database.
 */
package cn.braterio.app.module.order_old.refund;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTEditText;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.FTUIInfoTextView;
import cn.braterio.app.model.OrderSimpleBean;
import cn.braterio.app.model.RefundReasonBean;
import cn.braterio.app.model.events.OpenShopEvent;
import cn.braterio.app.model.message.RefundMessage;
import cn.braterio.app.model.message.RefundReasonListMessage;
import cn.braterio.app.model.result.RefundReasonListResult;
import cn.braterio.app.model.result.RefundResult;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.FTDB;
import cn.braterio.baseframe.common.utils.AndroidBugSolutionAboutInputMethod;
import cn.braterio.baseframe.common.view.percentlayout.PercentLinearLayout;
import cn.braterio.baseframe.model.ProcessResult;
import cn.braterio.baseframe.model.event.FinishEvent;
import cn.braterio.baseframe.network.FTNet;

import com.android.volley.toolbox.MessageRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Three scroll panels share the screen: refundSv holds the form, refundSvOk the result of a
 * successful submit, refundSvErr the error view. Their visibility is always switched together with
 * refundSubmit and headerBtnRight.
 */
public class RefundActivity extends BaseActivity {

    /**
     * Intent extra keys that RefundReasonListActivity uses to return the chosen reason id and its
     * text to this screen.
     */
    public static final String EXTRA_CHOOSED_REASONID = "EXTRA_CHOOSED_REASONID";
    public static final String EXTRA_REASON_STRING = "EXTRA_REASON_STRING";
    /**
     * STATUS_SUC is the result status treated as a successful refund; onActivityResult checks
     * RefundReasonListActivity's codes, not the ones declared here.
     */
    public final static int KEY_REQUEST_CODE = 97, KEY_RESULT_OK = 98, KEY_RESULT_ERR = 99, STATUS_SUC = 1;

    @Bind(R.id.header_back)
    ImageButton headerBack;
    @Bind(R.id.header_title)
    FTTextView headerTitle;
    @Bind(R.id.header_btn_right)
    FTTextView headerBtnRight;
    @Bind(R.id.header)
    RelativeLayout header;
    @Bind(R.id.refund_amount)
    FTTextView refundAmount;
    @Bind(R.id.refund_tips)
    FTTextView refundTips;
    @Bind(R.id.refund_reason_tips)
    FTTextView refundReasonTips;
    @Bind(R.id.refund_reason)
    FTTextView refundReason;
    @Bind(R.id.refund_declare)
    FTEditText refundDeclare;
    @Bind(R.id.refund_sv)
    ScrollView refundSv;
    @Bind(R.id.refund_submit)
    FTTextView refundSubmit;
    @Bind(R.id.refund_bottom)
    RelativeLayout refundBottom;

    @Bind(R.id.refund_ok_t1)
    FTTextView refundOkT1;
    @Bind(R.id.refund_ok_code)
    FTUIInfoTextView refundOkCode;
    @Bind(R.id.refund_ok_time)
    FTUIInfoTextView refundOkTime;
    @Bind(R.id.refund_ok_type)
    FTUIInfoTextView refundOkType;
    @Bind(R.id.refund_ok_state)
    FTUIInfoTextView refundOkState;
    @Bind(R.id.refund_ok_amount)
    FTUIInfoTextView refundOkAmount;
    @Bind(R.id.refund_ok_reason)
    FTUIInfoTextView refundOkReason;
    @Bind(R.id.refund_ok_decalre)
    FTUIInfoTextView refundOkDecalre;
    @Bind(R.id.refund_sv_ok_info)
    PercentLinearLayout refundSvOkInfo;
    @Bind(R.id.refund_sv_ok)
    ScrollView refundSvOk;
    @Bind(R.id.refund_sv_err)
    ScrollView refundSvErr;



    private OrderSimpleBean orderSimpleBean;
    /**
     * Defaults to 0 when the intent lacks EXTRA_ORDER_ID.
     */
    private long orderId;
    /**
     * Stays 0 until a reason comes back from the list screen; submit refuses to send while it is
     * 0.
     */
    private long reasonId;
    /**
     * Starts as the reasons cached in the database and is replaced by the server's list when that
     * reply is non-empty.
     */
    private List<RefundReasonBean> reasonBeanList;

    /**
     * One message object is refilled and sent again on every submit tap.
     */
    private RefundMessage refundMessage = new RefundMessage();
    /**
     * Text of the last chosen reason; it is only displayed in refundReason, not sent with the
     * request.
     */
    private String reason;
    @Bind(R.id.refund_declare_tips)
    FTTextView refundDeclareTips;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_activity_order_refund);
        // Views must be bound before setTopViewByTopPadding and initView touch them.
        ButterKnife.bind(this);
        setTopViewByTopPadding(header);
        AndroidBugSolutionAboutInputMethod.assistActivity(this, null);
        orderId = getIntent().getLongExtra("EXTRA_ORDER_ID", 0);
        // Finds the stored order whose orderId column equals the extra; a null result sends
        // initView down the error branch.
        orderSimpleBean = FTDB.create(getApplicationContext(), AppContext.getInstance().getDbName(), false).findFirstByWhere(OrderSimpleBean.class, "orderId", orderId);
        // Reads reasons cached by an earlier getReasonListener run, so a reason can be shown
        // before the network answers.
        reasonBeanList = FTDB.create(getApplicationContext(), AppContext.getInstance().getDbName(), false).findAll(RefundReasonBean.class);
        hideSoftKeyboard();
        initView();

    }

    private void initView() {
        // Html.fromHtml colours the asterisk. The same markup marks the reason label as required
        // and adds a small grey note to the explanation label.
        refundTips.setText(Html.fromHtml("<font color='#ed6022'>*</font>请您留意项目的退改条件，不符合退款条件的申请可能会被供应商拒绝"));
        refundReasonTips.setText(Html.fromHtml("退款原因<font color='#ed6022'>*</font>"));
        refundDeclareTips.setText(Html.fromHtml("退款说明<small><small><font color='#9d9d9d'>(可不填)</font></small></small>"));
        if (orderSimpleBean != null) {
            // The reason list is requested only when an order exists; its listener updates
            // reasonBeanList and the database but not the text already on screen.
            FTNet.PostToTagQueue(new MessageRequest(new RefundReasonListMessage(), new getReasonListener()));
            refundSv.setVisibility(View.VISIBLE);
            refundSubmit.setVisibility(View.VISIBLE);
            refundSvOk.setVisibility(View.GONE);
            refundSvErr.setVisibility(View.GONE);
            headerBtnRight.setVisibility(View.GONE);
            // Without order info the amount line is skipped and refundAmount is left unchanged.
            if (orderSimpleBean.getOrderInfo() != null) {
                refundAmount.setText(Html.fromHtml("需要退款金额: " + "<font color='#ed6022'>" + orderSimpleBean.getOrderInfo().getPayAmount() + "</font>元"));
            }
            // Shows the first cached reason only as a hint, and reasonId stays 0, so a reason must
            // still be picked from the list before submitting. With no cached reasons, or a first
            // reason with empty text, the placeholder is shown instead.
            if (!ArrayUtil.isEmty(reasonBeanList)) {
                RefundReasonBean reasonBean = reasonBeanList.get(0);
                if (null != reasonBean)
                    refundReason.setText(TextUtils.isEmpty(reasonBean.getReason()) ? "未选择原因" : reasonBean.getReason());
            } else {
                refundReason.setText("未选择原因");
            }

        } else {
            // No order found: only the error panel is visible, and neither submit nor the right
            // header button can be reached.
            refundSv.setVisibility(View.GONE);
            refundSvOk.setVisibility(View.GONE);
            refundSvErr.setVisibility(View.VISIBLE);
            headerBtnRight.setVisibility(View.GONE);
            refundSubmit.setVisibility(View.GONE);
        }
    }

    /**
     * All four clickable views arrive here through the ViewBinder's listeners, and the switch
     * picks the action by view id.
     */
    @OnClick({R.id.header_back, R.id.refund_reason, R.id.refund_submit, R.id.header_btn_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.refund_reason:
                ToastShow.showDebugMsg("list choose");
                // Opens the reason list for a result, which onActivityResult handles under
                // RefundReasonListActivity.KEY_REQUEST_CODE.
                Intent intent = new Intent(RefundActivity.this, RefundReasonListActivity.class);
                startActivityForResult(intent, RefundReasonListActivity.KEY_REQUEST_CODE);
                break;
            case R.id.refund_submit:
                ToastShow.showDebugMsg("submit");
                // reasonId becomes non-zero only after a reason comes back from the list screen,
                // so tapping submit first just shows a prompt and sends nothing.
                if (reasonId == 0) {//判断是否点击了选择原因
                    ToastShow.showMsg("请选择退款原因");
                    break;
                }
                refundMessage.setOrderId(orderId);
                refundMessage.setReasonId(reasonId);
                // The explanation is optional and is sent as typed, possibly empty.
                refundMessage.setRefundDesc(refundDeclare.getText().toString());
                FTNet.PostToTagQueue(new MessageRequest(refundMessage, new BaseListener<RefundResult>() {
                    @Override
                    public void success(RefundResult result) {
                        // Only a non-null result whose status equals STATUS_SUC (1) counts as
                        // success. For example, a result with status 0 falls through to
                        // failure(null) and shows the error panel.
                        if (null != result && result.getStatus() == STATUS_SUC) {
                            // Switches to the result panel and reveals the right header button,
                            // which onClick uses to go back home.
                            refundSv.setVisibility(View.GONE);
                            refundSubmit.setVisibility(View.GONE);
                            refundSvOk.setVisibility(View.VISIBLE);
                            refundSvErr.setVisibility(View.GONE);
                            headerBtnRight.setVisibility(View.VISIBLE);
                            //补充内容填充
                            refundOkCode.setRightText(result.getRefundCode() + "");
                            refundOkAmount.setRightText(result.getMoney() + "");
                            refundOkDecalre.setRightText(result.getRefundDesc() + "");
                            refundOkReason.setRightText(result.getReason() + "");
                            refundOkState.setRightText(result.getStatus() + "");
                            refundOkTime.setRightText(result.getRefundTime() + "");
                            refundOkType.setRightText(result.getMsg() + "");

                        } else {
                            failure(null);
                        }
                    }

                    // A network error shows a toast and then reuses failure to switch to the error
                    // panel.
                    @Override
                    public void error(String errMsg) {
                        ToastShow.showMsg("网络出问题了耶");
                        failure(null);
                    }

                    // Hides the form and submit button; nothing in this class makes the form
                    // visible again afterwards.
                    @Override
                    public void failure(ProcessResult processResult) {
                        refundSv.setVisibility(View.GONE);
                        refundSubmit.setVisibility(View.GONE);
                        refundSvOk.setVisibility(View.GONE);
                        refundSvErr.setVisibility(View.VISIBLE);
                        headerBtnRight.setVisibility(View.GONE);
                    }
                }));
                break;
            case R.id.header_btn_right:
                // Acts only when the button's text equals the back_to_home string, posting
                // OpenShopEvent and FinishEvent to the default EventBus for its subscribers. Any
                // other text makes the tap do nothing.
                if (headerBtnRight.getText().toString().trim().equals(getString(R.string.back_to_home))) {
                    EventBus.getDefault().post(new OpenShopEvent());
                    EventBus.getDefault().post(new FinishEvent());
                }
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and RefundReasonListActivity.KEY_RESULT_OK (114) must match.
        // Backing out of the list sets no result, so this block is skipped and the current choice
        // stays.
        if (resultCode == RefundReasonListActivity.KEY_RESULT_OK && requestCode == RefundReasonListActivity.KEY_REQUEST_CODE) {
            if (null != data) {
                // A missing id extra gives 0, which blocks submit again; the shown text is
                // replaced only when a non-empty reason came back.
                reasonId = data.getLongExtra(EXTRA_CHOOSED_REASONID, 0);
                reason = data.getStringExtra(EXTRA_REASON_STRING);
                if (!TextUtils.isEmpty(reason)) {
                    refundReason.setText(reason);
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Handles only success: it keeps the fresh list in memory and saves it through FTDB, where the
     * reason list screen reads it.
     */
    private class getReasonListener extends BaseListener<RefundReasonListResult> {
        @Override
        public void success(RefundReasonListResult result) {
            // A null or empty reply leaves both the in-memory list and the database as they were.
            if(null!= result && !ArrayUtil.isEmty(result.getReasonList())) {
                reasonBeanList=result.getReasonList();
                FTDB.create(RefundActivity.this.getApplicationContext(), AppContext.getInstance().getDbName(), false).saveAll(result.getReasonList());
            }
        }
    }
}
