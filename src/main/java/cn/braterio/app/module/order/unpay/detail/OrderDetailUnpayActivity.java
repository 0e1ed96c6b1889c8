/*
 * Shows one unpaid order and lets the user complete and pay it. onCreate reads the order id and
 * calls getData, which shows a progress dialog and fetches the order, falling back to a cached
 * copy. getData stores the order in detail, then onAfter runs intentAction, initView and
 * dismissDialog in that order. initView fills the status header, one product row per sub-order,
 * the coupon line and the contact flag; screens opened from those rows report back through
 * onActivityResult, which edits detail in place. clickPaynowBtn checks the form, posts the submit
 * request and starts the matching payment helper, whose outcome returns as a PayEvent to
 * onPayEventAction.
 */
package cn.braterio.app.module.order.unpay.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.encapsulation.FTStatistics;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.util.HtmlCompat;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.util.payutil.AlipayPayUtil;
import cn.braterio.app.common.util.payutil.WechatPayUtil;
import cn.braterio.app.common.view.FTEditText;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.model.OrderStatusBean;
import cn.braterio.app.model.WechatPayBody;
import cn.braterio.app.model.events.CollectInfoFinishEvent;
import cn.braterio.app.model.events.FinishOrderInfoCallBackEvent;
import cn.braterio.app.model.events.PayEvent;
import cn.braterio.app.model.result.AliPayResult;
import cn.braterio.app.model.result.WXPayResult;
import cn.braterio.app.module.IntentUtils;
import cn.braterio.app.module.im.easemob.model.TrackMessageEntity;
import cn.braterio.app.module.im.easemob.ui.IMLoginActivity;
import cn.braterio.app.module.login.AgreementActivity;
import cn.braterio.app.module.order.action.OrderListUnPayItemActionListener;
import cn.braterio.app.module.order.info.contact.ContactItemBean;
import cn.braterio.app.module.order.info.contact.ContactListActivity;
import cn.braterio.app.module.order.paid.list.OrderListPaidActivity;
import cn.braterio.app.module.order.unpay.detail.collect.CollecInfoActivity;
import cn.braterio.app.module.order.unpay.detail.collect.CollectInfoPackupBean;
import cn.braterio.app.module.order.unpay.detail.collect.DiscouponListActivity;
import cn.braterio.app.net.FTBaseCallBack;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.FTDB;
import cn.braterio.baseframe.common.utils.AndroidBugSolutionAboutInputMethod;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.model.CacheBean;
import cn.braterio.baseframe.network2.FTBaseResult;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.litesuits.android.async.SimpleTask;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * It also acts as its own OrderListUnPayItemActionListener. For that reason the pay, cancel and
 * consultation handlers take the order id as a parameter, although callers here always pass the
 * orderId field; clickItem does nothing.
 */
public class OrderDetailUnpayActivity extends BaseActivity implements OrderListUnPayItemActionListener{

    @Bind(R.id.header)
    RelativeLayout header;
    @Bind(R.id.order_status_imv)
    FTImageView orderStatusImv;
    @Bind(R.id.order_status_tv)
    TextView orderStatusTv;
    @Bind(R.id.order_status_desc_tv)
    TextView orderStatusDescTv;
    @Bind(R.id.orderdetail_code)
    FTTextView orderdetailCode;
    @Bind(R.id.orderdetail_createtime)
    FTTextView orderdetailCreatetime;
    @Bind(R.id.orderdetail_product_container)
    LinearLayout orderdetailProductContainer;
    /**
     * A custom row that takes its label through setText and shows a needs-attention state when
     * setStatus(true) is called. initView and the contact branch of onActivityResult decide that
     * state.
     */
    @Bind(R.id.orderdetail_contact_btn)
    FTUIOrderDetailProductCollectInfoLayout orderdetailContactBtn;
    @Bind(R.id.orderdetail_wechatpay)
    AppCompatRadioButton orderdetailWechatpay;
    @Bind(R.id.orderdetail_alipay)
    AppCompatRadioButton orderdetailAlipay;
    @Bind(R.id.order_detail_discoupon_status)
    FTTextView orderDetailDiscouponStatus;
    @Bind(R.id.order_detail_discoupon)
    RelativeLayout orderDetailDiscoupon;
    @Bind(R.id.order_agreement_check)
    CheckBox orderAgreementCheck;
    @Bind(R.id.orderdetail_tips)
    FTEditText orderdetailTips;
    @Bind(R.id.order_detail_content_sv)
    ScrollView orderDetailContentSv;
    @Bind(R.id.payAmoutTV)
    FTTextView payAmoutTV;
    @Bind(R.id.discountAmoutTV)
    FTTextView discountAmoutTV;
    @Bind(R.id.order_detail_service_btn)
    FTTextView orderDetailServiceBtn;
    @Bind(R.id.order_detail_del_btn)
    FTTextView orderDetailDelBtn;
    @Bind(R.id.order_detail_paynow_btn)
    FTTextView orderDetailPaynowBtn;
    @Bind(R.id.order_detail_valid_ll)
    LinearLayout orderDetailValidLl;
    @Bind(R.id.order_agreement_tv)
    FTTextView orderAgreementTv;

    /**
     * Intent extra keys. EXTRA_ORDER_ID is also passed to the contact and coupon lists, and
     * EXTRA_INTENT_ACTION selects a follow-up step in intentAction.
     */
    public static final String EXTRA_ORDER_ID = "EXTRA_ORDER_ID";
    public static final String EXTRA_CANUPDATE = "EXTRA_CANUPDATE";
    public static final String EXTRA_INTENT_ACTION = "EXTRA_INTENT_ACTION";
    public static final String KEY_ACTION_COMPLETEPASSPORT = "KEY_ACTION_COMPLETEPASSPORT";
    public static final String KEY_ACTION_COMMENT = "KEY_ACTION_COMMENT";
    public static final String KEY_ACTION_ITINERARY = "KEY_ACTION_ITINERARY";
    /**
     * Prefix of the cache key for the unsent remark. The key is this prefix plus the order id, so
     * order 1024 uses KEY_ORDER_COMMENT_1024 in both onPause and initView.
     */
    public static final String KEY_ORDER_COMMENT_PRESUFIX  = "KEY_ORDER_COMMENT_";

    public static final int NORMAL_PRODUCT = 0;
    public static final int GROUP_PRODUCT = 1;
    public static final int ONLINE_PRODUCT = 2;

    public static final int ORDER_PAY_ALIPAY = 1;
    public static final int ORDER_PAY_WECHAT = 2;

    /**
     * One field holds whichever progress dialog is current. getData builds it once and reuses it,
     * while the submit request's onBefore replaces it with a new one, so dismissDialog always acts
     * on the latest.
     */
    private MaterialDialog mProgressDialog;

    /**
     * Stays null until a network or cache result carries data. initView and clickPaynowBtn return
     * early while it is null, and onActivityResult changes it in place rather than replacing it.
     */
    private OrderDetailUnpayBean detail;

    /**
     * Set in initView and true only when the order base exists and its invalid flag is 0. It
     * drives the visible buttons, the status text and whether product rows show collect info.
     */
    private boolean orderValid;//订单是否有效

    private long orderId;
    /**
     * The coupon chosen in the coupon list. A value of 0 means none, and it is sent unchanged as
     * couponMemberId on submit.
     */
    private long discouponId;

    public static final String KEY_PAY_WECHAT = "APP";
    public static final String KEY_PAY_ALIPAI = "aliapp";
    /**
     * Sent as the tradeType parameter and read again in the submit callback to pick the payment
     * helper. clickPaynowBtn resets it on every attempt, so it never carries over a choice from an
     * earlier tap.
     */
    private String tradeType = KEY_PAY_WECHAT;//设置默认支付方式为微信支付

    public static final int STATUS_SHOWBTN             = 0x01;

    /**
     * The same object is stored back into detail when the contact list returns, so the row flag
     * and the payment check see the same data.
     */
    private ContactBean contactInfoBean;

    private String localCommnets;

    private OrderStatusBean mOrderStatusBean;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_orderdetail_unpay);
        ButterKnife.bind(this);

        //解决软键盘弹出覆盖按钮的问题
        AndroidBugSolutionAboutInputMethod.assistActivity(this, null);
        //设置顶部空间
        setTopViewByTopPadding(header);
        // A missing extra reads as 0, which is treated as no order. The screen closes, and the
        // return keeps getData from running with an invalid id.
        orderId         = getIntent().getLongExtra(EXTRA_ORDER_ID,         0);
        if (orderId == 0){
            ToastShow.showMsg("获取订单信息失败");
            finish();
            return;
        }

        getData();
    }

    @Override
    protected void onPause() {
        // Saves the remark field on a background task at each pause, under the key initView reads.
        // The null check covers the field having been cleared by unbind.
        new SimpleTask<String>() {
            @Override
            protected String doInBackground() {
                if(orderdetailTips!=null) {
                    CacheBean.getInstance().putString(AppContext.getInstance(), KEY_ORDER_COMMENT_PRESUFIX + orderId, orderdetailTips.getText().toString());
                }
                return null;
            }
        }.execute();
        super.onPause();

    }

    private void getData() {
        // Built once and reused by any later call, so repeated loads do not stack dialogs.
        if (mProgressDialog == null) {
            mProgressDialog = new MaterialDialog.Builder(this)
                    .progress(true, 100)
                    .build();
        }
        mProgressDialog.setContent("loading...");
        mProgressDialog.show();

        // Network first. REQUEST_FAILED_READ_CACHE falls back to the response cached under
        // order_detail_ plus the id and delivers it through onCacheSuccess. The tag ties the
        // request to this activity for OkGo's cancel-by-tag.
        GetRequest mRequest = OkGo.get("https://m.travelshop.example/f/order/unPay/" + orderId)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheKey("order_detail_" + orderId)
                .tag(this);

        mRequest.execute(new FTBaseCallBack<OrderDetailUnpayResult>(){
            @Override
            public void onSuccess(OrderDetailUnpayResult result, Call call, Response response) {
                handleResult(result);
            }

            @Override
            public void onCacheSuccess(OrderDetailUnpayResult result, Call call) {
                super.onCacheSuccess(result, call);
                handleResult(result);
            }

            // Shared by the network and cache paths. A result with no data sets detail to null.
            // Otherwise the base payOrderId is copied onto detail and the whole object is written
            // to the local database off the main thread.
            private void handleResult(OrderDetailUnpayResult result){
                if (result == null){
                    return;
                }
                detail = result.getData();
                if (detail != null && detail.getBase() != null){
                    detail.setOrderId(detail.getBase().getPayOrderId());
                    new SimpleTask<Long>() {
                        @Override
                        protected Long doInBackground() {
                            return FTDB.create(getApplicationContext(), AppContext.getInstance().getDbName(), false).save(detail);
                        }
                    }.execute();
                }
            }

            // onAfter runs whether the request succeeded or failed, so the view is always built
            // and the dialog always closed. If neither network nor cache gave data, initView
            // returns at once and only the dialog is dismissed.
            @Override
            public void onAfter(OrderDetailUnpayResult result, Exception e) {
                super.onAfter(result, e);
                intentAction(getIntent().getStringExtra(EXTRA_INTENT_ACTION));
                initView();
                dismissDialog();
            }
        });
    }

    /**
     * Only KEY_ACTION_COMPLETEPASSPORT triggers anything; a null or any other action is ignored.
     */
    private void intentAction(String intentAction){
        if (intentAction == null) return;

        switch (intentAction){
            case KEY_ACTION_COMPLETEPASSPORT:
                onClickStatusBtn(findViewById(R.id.orderdetail_complete_passport_info_btn));
                break;
        }
    }

    private void initView(){
        if (detail == null){
            return;
        }

        orderdetailContactBtn.setText("联系人");

        // A missing base counts as a closed order.
        orderValid = detail.getBase() != null && detail.getBase().getInvalid() == 0;

        // Valid orders show the pay button and the validity section and hide delete; closed orders
        // do the opposite. The service button shows in both cases.
        orderDetailDelBtn.setVisibility(orderValid ? View.GONE : View.VISIBLE);
        orderDetailServiceBtn.setVisibility(View.VISIBLE);
        orderDetailPaynowBtn.setVisibility(orderValid ? View.VISIBLE : View.GONE);
        orderDetailValidLl.setVisibility(orderValid ? View.VISIBLE : View.GONE);
        if (detail.getBase() != null){
            orderdetailCode.setText(HtmlCompat.fromHtml("订单编号: <font color='#585858'>" + detail.getBase().getPayCode() + "</font>"));
            orderdetailCreatetime.setText(HtmlCompat.fromHtml("下单时间: <font color='#585858'>" + detail.getBase().getCreateTime() + "</font>"));
            // Shows the full order total before any coupon picked on this screen. The coupon
            // branch of onActivityResult rewrites it with the discount taken off.
            payAmoutTV.setText(HtmlCompat.fromHtml("<font color='#585858'><small><small>总额: </small></small></font><small><small>￥</small></small>" + StringUtils.formatPrice(detail.getBase().getTotal())));
            orderStatusTv.setText(orderValid ? "待付款" : "已关闭");
            // replaceNull keeps a missing deadline from printing as null inside the message.
            orderStatusDescTv.setText(orderValid ? String.format("订单已提交，请您在%s前完成支付，否则订单将自动关闭", StringUtils.replaceNull(detail.getBase().getInvalidTime())) : "您的订单由于超时未支付已自动取消，欢迎重新预订或联系客服了解更多");
            orderStatusImv.setImageResource(orderValid ? R.drawable.icon_order_nonpayment_big : R.drawable.icon_order_off_big);
        }

        //原来填写的信息重新加载
        new SimpleTask<String>() {
            @Override
            protected String doInBackground() {
                // Reads the remark saved by onPause. The empty default means that when nothing is
                // cached, the check below leaves the field unchanged.
                return CacheBean.getInstance().getString(AppContext.getInstance(), KEY_ORDER_COMMENT_PRESUFIX+orderId,"");
            }
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                if(!TextUtils.isEmpty(s)){
                    orderdetailTips.setText(s);
                }
            }
        }.execute();

        // Cleared first so a repeated call rebuilds the rows instead of adding a second set.
        orderdetailProductContainer.removeAllViews();

        for(final OrderListBean product : detail.getOrderList()) {
            FTUIOrderDetailProductView productView = new FTUIOrderDetailProductView(this);
            // Closed orders hide the collect-info part of every row.
            productView.setShowCollectLl(orderValid);//如果订单不可用，则收集信息也不显示
            productView.setData(product);
            productView.setActionListener(new FTUIOrderDetailProductView.ActionListener() {
                @Override
                public void clickCollectInfoBtn(long collectId) {
                    // Ignores a callback for any id other than this row's order id. The row's
                    // collected fields go out in a CollectInfoPackupBean and come back through
                    // onActivityResult under CollecInfoActivity.REQUEST_CODE.
                    if(collectId!=product.getOrderId())
                        return;
                    Intent mIntent = new Intent(OrderDetailUnpayActivity.this, CollecInfoActivity.class);
                    mIntent.putExtra("EXTRA_INFO", new CollectInfoPackupBean(product.getOrderId(), product.getCollectInfo()));
                    mIntent.putExtra("EXTRA_COLLECTINFO_ID", collectId);//收集信息ID
                    mIntent.putExtra(EXTRA_CANUPDATE, true);//是否允许修改
                    startActivityForResult(mIntent, CollecInfoActivity.REQUEST_CODE);
                }

                @Override
                public void clickProductBen() {
                    // A product with no URL opens a fixed fallback page instead.
                    IntentUtils.openWebView(OrderDetailUnpayActivity.this, StringUtils.replaceNull(product.getProduct().getUrl(),"http://m.travelshop.example/fv/chooseArea/chooseArea.htm"),product.getProduct().getProductName(),null);
                }
            });
            orderdetailProductContainer.addView(productView);
        }

        // Without a coupon object, the discount text and coupon line keep their layout defaults
        // and the line gets no click handler.
        if(detail.getCoupon()!=null){
            final CouponBean mCouponBean = detail.getCoupon();
            discountAmoutTV.setText("已优惠: ￥" + StringUtils.formatPrice(detail.getCoupon().getCouponPrice()));
            // Status 3 shows how many coupons are available and leaves the line enabled. Status 2
            // shows the applied amount and status 5 shows a fixed text. Status 2, 4, 5 and any
            // other value disable the line.
            switch (mCouponBean.getCouponStatus()){
                case 3:
                    orderDetailDiscouponStatus.setText(HtmlCompat.fromHtml("<font color='#ed6022'>" + mCouponBean.getCouponList().size() + "张可用优惠券</font>"));
                    break;
                case 2:
                    orderDetailDiscouponStatus.setText(HtmlCompat.fromHtml("<font color='#ed6022'>已优惠￥"+mCouponBean.getCouponPrice()+"</font>"));
                    orderDetailDiscouponStatus.setEnabled(false);
                    break;
                case 4:
                    orderDetailDiscouponStatus.setEnabled(false);
                    break;
                case 5:
                    orderDetailDiscouponStatus.setText(HtmlCompat.fromHtml("<font color='#ed6022'>套餐已优惠</font>"));
                    orderDetailDiscouponStatus.setEnabled(false);
                    break;
                default:
                    orderDetailDiscouponStatus.setEnabled(false);
                    break;
            }
            // Only status 3 with a non-null list opens the coupon picker. Its choice arrives in
            // onActivityResult under DiscouponListActivity.KEY_REQUEST_CODE.
            if(mCouponBean.getCouponList()!=null && mCouponBean.getCouponStatus() == 3){
                orderDetailDiscoupon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent(OrderDetailUnpayActivity.this, DiscouponListActivity.class);
                        mIntent.putExtra(EXTRA_ORDER_ID,orderId);
                        startActivityForResult(mIntent,DiscouponListActivity.KEY_REQUEST_CODE);
                    }
                });
            }
        }
        contactInfoBean = detail.getContact();
        // Flags the contact row when there is no contact or its name, email or phone is empty. The
        // payment check in clickPaynowBtn also requires the WeChat id and pinyin.
        if(contactInfoBean==null || TextUtils.isEmpty(contactInfoBean.getContactName()) || TextUtils.isEmpty(contactInfoBean.getContactEmail()) || TextUtils.isEmpty(contactInfoBean.getContactTel())){
            orderdetailContactBtn.setStatus(true);
        }else{
            orderdetailContactBtn.setStatus(false);
        }

        // Moving focus to the header takes it off the remark field, so the keyboard closes, and
        // the scroll view returns to the top. Failures are only logged.
        try {
            header.requestFocus();
            hideSoftKeyboard();
            orderDetailContentSv.smoothScrollTo(0, 0);
        }catch (Exception e){
            e.printStackTrace();
        }

        //点击去支付表示已阅读并同意
        try {
            orderAgreementTv.setText("点击去支付表示已阅读并同意");
            SpannableString mSpannableString = new SpannableString("《预订条款》");
            // The span covers the whole bracketed title. LinkMovementMethod is what lets a
            // ClickableSpan inside a TextView receive taps.
            mSpannableString.setSpan(new TermsClickSpan(), 0, "《预订条款》".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            orderAgreementTv.append(mSpannableString);
            orderAgreementTv.setMovementMethod(LinkMovementMethod.getInstance());
            orderAgreementTv.append(HtmlCompat.fromHtml("。<font color='#9d9d9d'><small><br>为支持绿色环保，我同意默认电子合同的有效性，无需再签署纸质合同。</small></font>"));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Passes the current contact, when there is one, so the list can show it. The pick comes back
     * in onActivityResult.
     */
    @OnClick({R.id.orderdetail_contact_btn})
    public void onClickNormalBtn(View view) {
        int i = view.getId();
        if (i == R.id.orderdetail_contact_btn) {//联系人
            Intent mIntent = new Intent(this, ContactListActivity.class);
            mIntent.putExtra(EXTRA_ORDER_ID, orderId);
            if(contactInfoBean!=null){
                mIntent.putExtra("KEY_ORDER_CONTACT", contactInfoBean);
            }
            startActivityForResult(mIntent, ContactListActivity.KEY_REQUEST_CODE);
        }
    }


    /**
     * This is also the handler the view binder attaches to the header back button.
     */
    @Override
    @OnClick(R.id.header_back)
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The three bottom buttons share this method. The service button passes an empty code when the
     * order or its base is missing.
     */
    @OnClick({R.id.order_detail_service_btn,R.id.order_detail_del_btn,R.id.order_detail_paynow_btn})
    public void onClickStatusBtn(View view){
        switch (view.getId()){
            case R.id.order_detail_service_btn:
                clickConsultationBtn(orderId, detail==null||detail.getBase()==null?"":detail.getBase().getPayCodeStr());
                break;
            case R.id.order_detail_del_btn:
                clickCancelBtn(orderId);
                break;
            case R.id.order_detail_paynow_btn:
                clickPaynowBtn(orderId);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Collect info branch. It replaces the collected fields of the sub-order with the returned
        // order id and stops at the first match. The rows are not redrawn; the updated list is
        // what clickPaynowBtn checks.
        if (requestCode == CollecInfoActivity.REQUEST_CODE && resultCode == CollecInfoActivity.RESULT_COMMIT_INFO_SUC && data != null) {
            try {
                CollectInfoPackupBean mCollectInfoPackupBean = (CollectInfoPackupBean) data.getSerializableExtra("EXTRA_INFO");
                if(mCollectInfoPackupBean!=null) {
                    for (OrderListBean mOrderListBean : this.detail.getOrderList()) {
                        if (mOrderListBean.getOrderId() == mCollectInfoPackupBean.getOrderId()) {
                            mOrderListBean.setCollectInfo(mCollectInfoPackupBean.getCollectList());//更新收集信息
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                // A bad extra or a null detail ends up here and is only logged.
                e.printStackTrace();
            }
        } else if (requestCode == ContactListActivity.KEY_REQUEST_CODE && resultCode == ContactListActivity.KEY_RESULT_OK && data != null) {
            // Contact branch. It copies the five contact fields into detail, writes detail to the
            // local database off the main thread and refreshes the row flag. The success toast
            // shows only when name, email and phone are all set.
            ContactItemBean mContactItemBean = (ContactItemBean) data.getSerializableExtra("KEY_ORDER_CONTACT");
            if (detail != null && mContactItemBean != null) {
                // The existing contact object is updated field by field, so the button is not
                // wired to a stale reference; an order without a contact gets a new one.
                if (contactInfoBean == null) contactInfoBean = new ContactBean();
                contactInfoBean.setContactWechat(mContactItemBean.getContactWechat());
                contactInfoBean.setContactPinYin(mContactItemBean.getContactPinYin());
                contactInfoBean.setContactEmail(mContactItemBean.getContactEmail());
                contactInfoBean.setContactName(mContactItemBean.getContactName());
                contactInfoBean.setContactTel(mContactItemBean.getContactTel());

                detail.setContact(contactInfoBean);

                new SimpleTask<String>() {
                    @Override
                    protected String doInBackground() {
                        FTDB.create(getApplicationContext(), AppContext.getInstance().getDbName(), false).save(detail);
                        return null;
                    }
                }.execute();

                if (contactInfoBean == null || TextUtils.isEmpty(contactInfoBean.getContactName()) || TextUtils.isEmpty(contactInfoBean.getContactEmail()) || TextUtils.isEmpty(contactInfoBean.getContactTel())) {
                    orderdetailContactBtn.setStatus(true);
                }else{
                    orderdetailContactBtn.setStatus(false);
                    ToastShow.showMsg("更改联系人成功");
                }
            }
        }else if(requestCode == DiscouponListActivity.KEY_REQUEST_CODE && resultCode == DiscouponListActivity.KEY_RESULT_OK && data != null){
            // Coupon branch. A nonzero id applies couponValue: a total of 300 with 50 off shows
            // 250 and a discount of 50, while a negative value changes nothing shown. An id of 0
            // clears the choice, restoring the available-coupon count, the full total and a zero
            // discount.
            discouponId = data.getLongExtra("EXTRA_SELECT_DISCOUNT_ID",0);
            double couponValue = data.getDoubleExtra("EXTRA_SELECT_DISCOUNT_AMOUNT",0);
            if(discouponId!=0){
                if(couponValue>=0) {
                    orderDetailDiscouponStatus.setText(HtmlCompat.fromHtml("<font color='#ed6022'>已优惠￥" + couponValue + "</font>"));
                    if (detail.getBase() != null){
                        payAmoutTV.setText(HtmlCompat.fromHtml("<font color='#585858'><small><small>总额: </small></small></font><small><small>￥</small></small>" + StringUtils.formatPrice(detail.getBase().getTotal() - couponValue)));
                        discountAmoutTV.setText("已优惠: ￥" + StringUtils.formatPrice(couponValue));
                    }
                }
            }else{
                if (detail.getCoupon() != null){
                    List couponBeen = detail.getCoupon().getCouponList();
                    if (ArrayUtil.isNotEmty(couponBeen)){
                        orderDetailDiscouponStatus.setText(Html.fromHtml("<font color='#ed6022'>" + couponBeen.size() + "张可用优惠券</font>"));
                    }
                }
                if (detail.getBase() != null){
                    payAmoutTV.setText(HtmlCompat.fromHtml("<font color='#585858'><small><small>总额: </small></small></font><small><small>￥</small></small>" + StringUtils.formatPrice(detail.getBase().getTotal())));
                    discountAmoutTV.setText("已优惠: ￥0");
                }
            }
        }
        else {
            // Any other request is passed to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Runs on the main thread and closes the progress dialog first. Only an event with one of the
     * two accepted pay types and the accepted status opens the paid-order list, posts
     * FinishOrderInfoCallBackEvent with PAY_COMPLETE and finishes this screen. Any other event,
     * including null, shows a failure toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEventAction(final PayEvent event) {
        dismissDialog();
        if(event!=null && (event.getPayType() == 28674 || event.getPayType() == 28673) && event.getPayStatus() == 28688 ){
            Intent mIntent = new Intent(this, OrderListPaidActivity.class);
            mIntent.putExtra("tag", 2);
            mIntent.putExtra("EXTRA_ORDER_ID", orderId);
            startActivity(mIntent);
            EventBus.getDefault().post(new FinishOrderInfoCallBackEvent(orderId, FinishOrderInfoCallBackEvent.FINISH_TYPE.PAY_COMPLETE));
            finish();
        }else{
            ToastShow.showMsg("获取账单失败,请重试");
        }
    }

    /**
     * Does nothing when there is no dialog or it is already hidden.
     */
    public void dismissDialog(){
        if (mProgressDialog!=null && mProgressDialog.isShowing()){
            mProgressDialog.dismiss();
        }
    }

    /**
     * Checks run in a fixed order, and the first that fails stops payment: agreement box, loaded
     * order with a nonzero id, every collect field filled, full contact, then the submit request.
     * The orderId parameter shadows the field.
     */
    @Override
    public void clickPaynowBtn(final long orderId) {
        try {
            header.requestFocus();
            hideSoftKeyboard();
        }catch (Exception e){
            e.printStackTrace();
        }
        if(!orderAgreementCheck.isChecked()){
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.FTBaseDialog);
            dialogBuilder.setMessage("支付确认需勾选并同意《预订条款》 ？")
                    .setCancelable(true)
                    .setPositiveButton("勾选", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Ticking the box and calling again reruns every check from the top.
                            orderAgreementCheck.setChecked(true);
                            clickPaynowBtn(orderId);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            AlertDialog dialog = dialogBuilder.create();
            dialog.show();
            // Only the cancel button is tinted grey.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.ft_base_color_9d));//设置颜色
            return;
        }

        if(detail==null || orderId == 0)return;

        // The first empty field stops payment with a toast naming the product and the field.
        // Sub-orders without collect info are skipped.
        for(OrderListBean mOrderList:detail.getOrderList()){
            if(mOrderList.getCollectInfo()!=null) {
                for (CollectInfoBean mCollectInfoBean : mOrderList.getCollectInfo()) {
                    if (TextUtils.isEmpty(mCollectInfoBean.getAttrValue())) {
                        ToastShow.showMsg(mOrderList.getProduct().getProductName() + "\n" + mCollectInfoBean.getCnName() + "\n 没完成填写，请检查");
                        return;
                    }
                }
            }
        }

        // Payment needs all five contact fields, two more than the contact row flag checks.
        if(detail.getContact()==null || TextUtils.isEmpty(detail.getContact().getContactName()) || TextUtils.isEmpty(detail.getContact().getContactTel()) || TextUtils.isEmpty(detail.getContact().getContactEmail()) || TextUtils.isEmpty(detail.getContact().getContactWechat()) ||TextUtils.isEmpty(detail.getContact().getContactPinYin())){
            ToastShow.showMsg("请完善联系人信息");
            return;
        }

        // WeChat is used when neither radio button is checked.
        tradeType = KEY_PAY_WECHAT;
        if (orderdetailWechatpay.isChecked()) {
            tradeType = KEY_PAY_WECHAT;
        } else if (orderdetailAlipay.isChecked()) {
            tradeType = KEY_PAY_ALIPAI;
        }

        // Sends the remark, the chosen coupon id (0 when none), the order id and the trade type as
        // multipart form fields, with caching off.
        PostRequest mRequest = OkGo.post("https://m.travelshop.example/f/order/unPay/submit")
                .params("userRemarkToOp",orderdetailTips.getText().toString())
                .params("couponMemberId",discouponId)
                .params("payOrderId",orderId)
                .params("tradeType",tradeType)
                .tag(this);
        mRequest.isMultipart(true);
        mRequest.cacheMode(CacheMode.NO_CACHE);
        mRequest.execute(new FTBaseCallBack<FTBaseResult>() {

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // Replaces the shared dialog field. Back can close it but a touch outside cannot,
                // and onPayEventAction closes it when the payment outcome arrives.
                mProgressDialog = new MaterialDialog.Builder(OrderDetailUnpayActivity.this)
                        .progress(true, 100)
                        .content("正在生成订单，请稍等...")
                        .build();
                mProgressDialog.setCancelable(true);
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.show();
            }

            @Override
            public void onSuccess(FTBaseResult result, Call call, Response response) {
                if(result != null && result.getData() != null) {
                    switch (tradeType) {
                        case KEY_PAY_WECHAT:
                            // The response data has no fixed type, so for WeChat it is written
                            // back to JSON and read as WechatPayBody. For Alipay the data itself
                            // is taken as the string passed to the helper.
                            WechatPayBody mWechatPayBody = JSON.parseObject(JSON.toJSONString(result.getData()), WechatPayBody.class);
                            WXPayResult mWxPayResult = new WXPayResult();
                            mWxPayResult.setWxbody(mWechatPayBody);
                            new WechatPayUtil(AppContext.getInstance(),mWxPayResult).startWechatPayByServer();
                            break;
                        case KEY_PAY_ALIPAI:
                            AliPayResult mAliPayResult = new AliPayResult();
                            mAliPayResult.setAlibody((String)result.getData());
                            new AlipayPayUtil(OrderDetailUnpayActivity.this,mAliPayResult.getAlibody()).startAlipayPay();
                            break;
                        default:
                            System.err.println("not get the pay type");
                            break;
                    }
                }else{
                    ToastShow.showMsg("获取账单失败");
                }

            }

            @Override
            public void onAfter(FTBaseResult result, Exception e) {
                super.onAfter(result, e);
            }
        });

    }

    @Override
    public void clickCancelBtn(final long orderId) {
        // Only positive ids lead to a delete prompt; anything else shows an error toast.
        if(orderId>0){

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.FTBaseDialog);
            dialogBuilder.setMessage("确定要删除这个订单么 ？")
                    .setCancelable(true)
                    .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Sent only after the user confirms. An error code of 0 closes the
                            // screen, and any other result, or a missing error object, shows a
                            // failure toast.
                            PostRequest mRequest = OkGo.post("https://m.travelshop.example/f/order/unPay/delete/" + orderId)
                                    .cacheMode(CacheMode.NO_CACHE);
                            mRequest.execute(new FTBaseCallBack<FTBaseResult>(){
                                @Override
                                public void onSuccess(FTBaseResult result, Call call, Response response) {
                                    if (result != null && result.getErr() != null && result.getErr().getErrCode() == 0){
                                        finish();
                                    }else {
                                        ToastShow.showMsg("删除订单失败");
                                    }
                                }
                            });
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            AlertDialog dialog = dialogBuilder.create();
            dialog.show();
            // Tints the delete button grey.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.ft_base_color_9d));//设置颜色

        }else{
            ToastShow.showMsg("订单信息错误");
        }
    }

    /**
     * Logs a statistics event, then opens IMLoginActivity. It passes a TrackMessageEntity
     * serialized to JSON, carrying the order id and a label built from the order code.
     */
    @Override
    public void clickConsultationBtn(long orderId, String orderCode) {
        FTStatistics.onEvent(AppContext.getInstance().getApplicationContext(), FTStatistics.STATISTICS_TYPE.MAIN_ORDER_IM);
        Intent intent = new Intent();//聊天界面
        intent.setClass(this, IMLoginActivity.class);
        intent.putExtra("track_message", JSON.toJSONString(new TrackMessageEntity("" + orderId, "订单号：" + orderCode, "", "", "", "")));
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeCollectAction(CollectInfoFinishEvent action) {
        if(action==null) return;


    }

    @Override
    public void clickItem(long orderId, int position) {
    }


    /**
     * Draws the terms link in the accent color without underline and opens AgreementActivity when
     * tapped.
     */
    private class TermsClickSpan extends ClickableSpan{

        @Override
        public void updateDrawState(final TextPaint ds) {
            ds.setColor(ContextCompat.getColor(OrderDetailUnpayActivity.this,R.color.colorAccent));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(final View widget) {
            startActivity(new Intent(OrderDetailUnpayActivity.this, AgreementActivity.class));
        }
    }
}
