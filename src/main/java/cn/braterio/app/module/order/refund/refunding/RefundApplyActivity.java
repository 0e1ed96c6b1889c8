/*
 * Lets a user request a refund on a paid order. onCreate reads the order id and the serialized
 * order from the launching intent and closes the screen at once if either is missing. initView
 * then fills the form texts, starts a background fetch of refund reasons, and prefills the amount
 * with the order total. onClick handles back, reason picking and submit. The picked reason comes
 * back through onActivityResult into the reason field, and submit posts it with the amount and
 * optional note as a multipart form. A positive id in the reply opens the refund list and closes
 * this screen; anything else shows a failure toast.
 */
package cn.braterio.app.module.order.refund.refunding;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.util.HtmlCompat;
import cn.braterio.app.common.util.NumberUtil;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTEditText;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.FixedEditText;
import cn.braterio.app.common.view.htmltextview.HtmlTextView;
import cn.braterio.app.model.RefundReasonBean;
import cn.braterio.app.model.message.RefundReasonListMessage;
import cn.braterio.app.model.result.RefundReasonListResult;
import cn.braterio.app.module.order.paid.detail.OrderDetailPaidBean;
import cn.braterio.app.module.order.refund.list.OrderListRefundActivity;
import cn.braterio.app.net.FTBaseCallBack;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.FTDB;
import cn.braterio.baseframe.common.utils.AndroidBugSolutionAboutInputMethod;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.network.FTNet;

import com.android.volley.toolbox.MessageRequest;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RefundApplyActivity extends BaseActivity {
    /**
     * Set once in onCreate from KEY_ORDER_ID; a missing extra yields 0, which onCreate treats as
     * invalid.
     */
    private long orderId;
    @Bind(R.id.header_back)
    ImageButton headerBack;
    @Bind(R.id.header_title)
    FTTextView headerTitle;
    @Bind(R.id.order_status_imv)
    FTImageView orderStatusImv;
    @Bind(R.id.refund_reason_desc_tv)
    HtmlTextView refundReasonDescTv;
    @Bind(R.id.refund_reason_tips)
    FTTextView refundReasonTips;
    @Bind(R.id.refund_reason)
    FTTextView refundReason;
    @Bind(R.id.refund_amount_edt)
    FixedEditText refundAmountEdt;
    @Bind(R.id.refund_tips)
    FTTextView refundTips;
    @Bind(R.id.refund_declare_tips)
    FTTextView refundDeclareTips;
    @Bind(R.id.refund_declare)
    FTEditText refundDeclare;
    @Bind(R.id.refund_submit)
    FTTextView refundSubmit;
    @Bind(R.id.refund_bottom)
    RelativeLayout refundBottom;

    /**
     * Intent extra keys: callers pass the order id as a long and the OrderDetailPaidBean as a
     * Serializable.
     */
    public static final String KEY_ORDER_ID = "KEY_ORDER_ID";
    public static final String KEY_ORDER_DETAIL = "KEY_ORDER_DETAIL";
    /**
     * The deserialized order; its base total sets the default refund amount and the upper limit
     * checked on submit.
     */
    private OrderDetailPaidBean order;
    private List<RefundReasonBean> reasonBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_apply);
        // Must follow setContentView, since the generated binder looks up every required view in
        // the layout just set.
        ButterKnife.bind(this);
        AndroidBugSolutionAboutInputMethod.assistActivity(this, null);
        orderId = getIntent().getLongExtra(KEY_ORDER_ID, 0);
        order = (OrderDetailPaidBean) getIntent().getSerializableExtra(KEY_ORDER_DETAIL);
        // Both checks must pass before initView, which reads order; finish plus return keeps the
        // rest of onCreate from running on a screen that is closing.
        if (null == order || orderId <= 0) {
            ToastShow.showMsg("获取订单信息失败");
            finish();
            return;
        }
        hideSoftKeyboard();
        initView();
    }

    /**
     * Sets the static hint texts, starts the reason fetch, then fills the amount, tip and reason
     * label from the order. The network reply does not update this form.
     */
    private void initView() {
        refundReasonDescTv.setHtml("<ul>" +
                "<li>除产品特别说明外，活动开始前48小时以上申请退款，可获得全额退款</li><br>" +
                "<li>活动前48小时以内因个人原因申请退款，通常将无法返还退款</li><br>" +
                "<li>如您对活动体验有任何不满，为降低沟通成本建议您及时联系客服说明情况，我们将积极保障您的权益</li>" +
                "</ul>");
        refundReasonTips.setText(HtmlCompat.fromHtml("退款原因<font color='#ed6022'>*</font>"));
        refundDeclareTips.setText(HtmlCompat.fromHtml("退款说明<small><small><font color='#9d9d9d'>(可不填)</font></small></small>"));
        refundAmountEdt.setFixedText("￥");
        // RefundReasonListActivity lists the reasons cached in FTDB: fetch them as order_old's RefundActivity does
        FTNet.PostToTagQueue(new MessageRequest(new RefundReasonListMessage(), new BaseListener<RefundReasonListResult>() {
            @Override
            public void success(RefundReasonListResult result) {
                // Only a non-null reply with a non-empty list is saved, so an empty or failed
                // fetch writes nothing to the database.
                if (null != result && !ArrayUtil.isEmty(result.getReasonList())) {
                    FTDB.create(getApplicationContext(), AppContext.getInstance().getDbName(), false).saveAll(result.getReasonList());
                }
            }
        }));
        // Generic tip first; when the order has a base it is replaced just below by a version that
        // appends the paid total.
        refundTips.setText(HtmlCompat.fromHtml("<font color='#ed6022'>*</font>不得超出订单中实际已支付金额"));
        if (null != order) {
            refundSubmit.setVisibility(View.VISIBLE);
            if (null != order.getBase()) {
                // Prefilling with the total means that submitting an unchanged field asks for a
                // full refund.
                refundAmountEdt.setText(String.valueOf(order.getBase().getTotal()));
                refundTips.setText(HtmlCompat.fromHtml(String.format("<font color='#ed6022'>*</font>不得超出订单中实际已支付金额<font color='#ed6022'>￥%s</font>", order.getBase().getTotal())));
            }
            // Only the label is set here: the reason field stays empty until a pick comes back, so
            // submit still asks the user to choose a reason.
            if (!ArrayUtil.isEmty(reasonBeanList)) {
                RefundReasonBean bean = reasonBeanList.get(0);
                if (null != bean) {
                    refundReason.setText(TextUtils.isEmpty(bean.getReason()) ? "未选择原因" : bean.getReason());
                }
            } else {
                refundReason.setText("未选择原因");
            }
        } else {
            refundSubmit.setVisibility(View.GONE);
        }
    }

    public static final String EXTRA_CHOOSED_REASONID = "EXTRA_CHOOSED_REASONID";
    public static final String EXTRA_REASON_STRING = "EXTRA_REASON_STRING";
    /**
     * Written only by onActivityResult; submit checks and sends reason, while reasonId is only
     * stored.
     */
    private String reason;
    private long reasonId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Accepts the result only when both codes match RefundReasonListActivity's constants and
        // data is present; a cancelled pick leaves the earlier choice untouched.
        if (RefundReasonListActivity.KEY_REQUEST_CODE == requestCode
                && RefundReasonListActivity.KEY_RESULT_OK == resultCode
                && null != data) {
            reasonId = data.getLongExtra(EXTRA_CHOOSED_REASONID, 0);
            reason = data.getStringExtra(EXTRA_REASON_STRING);
            // An empty returned reason keeps the old label but still overwrites the reason field,
            // so a later submit is refused until a real reason is picked.
            if (!TextUtils.isEmpty(reason)) {
                refundReason.setText(reason);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.header_back, R.id.refund_reason, R.id.refund_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.refund_reason:
                ToastShow.showDebugMsg("list choose");
                Intent intent = new Intent(this, RefundReasonListActivity.class);
                startActivityForResult(intent, RefundReasonListActivity.KEY_REQUEST_CODE);
                break;
            case R.id.refund_submit:
                // Submit needs a reason picked through the list; the label text alone does not
                // count.
                if (StringUtils.isEmpty(reason)) {
                    ToastShow.showMsg("请选择退款原因");
                    return;
                }
                // Rejects negative amounts and, when base is present, anything above the paid
                // total. With a total of 100, an entry of 120 is refused, while 100 or 0 is sent.
                double refundAmount = NumberUtil.convertToDouble(refundAmountEdt.getText().toString());
                if (refundAmount < 0 || (null != order.getBase() && refundAmount > order.getBase().getTotal())) {
                    ToastShow.showMsg("请输入正确的退款金额");
                    return;
                }
                submit(orderId, refundAmount);
                break;
        }
    }

    /**
     * Sends orderId, price, the reason text and the optional note as multipart form fields.
     * NO_CACHE sends every submit to the network, and tag(this) labels the request with this
     * activity.
     */
    private void submit(final long orderId, double refundAmount) {
        HttpParams params = new HttpParams();
        params.put("orderId", orderId);
        params.put("price", refundAmount);
        params.put("reason", reason);
        params.put("detail", refundDeclare.getText().toString());
        OkGo.post("https://m.shop.example/f/refund/apply")
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .isMultipart(true)
                .execute(new FTBaseCallBack<RefundApplyResult>() {
                    @Override
                    public void onSuccess(RefundApplyResult data, Call call, Response response) {
                        // A null body, null data or data of 0 or below is sent to onError with a
                        // null exception, so the user sees the same toast as for a network
                        // failure.
                        if (null == data || null == data.getData()
                                || data.getData() <= 0) {
                            onError(call, response, null);
                            return;
                        }
                        data.getData();
                        // On success the refund list opens and this form finishes, so Back does
                        // not return to a form that has already been submitted.
                        Intent intent = new Intent(RefundApplyActivity.this, OrderListRefundActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception exception) {
                        // The base callback's error handling runs first, then the user-facing
                        // failure toast is shown.
                        super.onError(call, response, exception);
                        ToastShow.showMsg("网络出问题了耶, 申请退款失败");
                    }
                });
    }


    public static final int KEY_RESULT_ERR = 99;
    public static final int STATUS_SUC = 1;
    public static final int KEY_RESULT_OK = 98;
    public static final int KEY_REQUEST_CODE = 97;

}
