/*
 * Shows a paid order's details and routes the user to follow-up screens. onCreate reads the order
 * id from the intent, and getData fetches the order, falling back to a cached copy, into the
 * shared detail bean. When the request ends, initView renders status, buttons, product, contact,
 * collected info, usage and refund policy, and then any action named in the intent is run. Taps go
 * through onClickStatusBtn to click methods that start other activities carrying detail and
 * orderId. A passport-list result or a comment-finished event changes detail's status, and
 * initView runs again.
 */
package cn.braterio.app.module.order.paid.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import cn.braterio.app.common.util.ViewUtils;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.FTUIInfoTextView;
import cn.braterio.app.common.view.dragPhotoView.DragPhotoActivity;
import cn.braterio.app.model.events.FinishCommentOrderEvent;
import cn.braterio.app.module.IntentUtils;
import cn.braterio.app.module.im.easemob.model.TrackMessageEntity;
import cn.braterio.app.module.im.easemob.ui.IMLoginActivity;
import cn.braterio.app.module.order.action.OrderListConfirmedItemActionListener;
import cn.braterio.app.module.order.action.OrderListUnConfirmItemActionListener;
import cn.braterio.app.module.order.action.OrderListUnInfoItemActionListener;
import cn.braterio.app.module.order.info.passport.PassportListActivity;
import cn.braterio.app.module.order.refund.refunding.RefundApplyActivity;
import cn.braterio.app.net.FTBaseCallBack;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.common.utils.AndroidBugSolutionAboutInputMethod;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.model.CacheBean;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述： 已支付-订单详情 的 Activity
 */
public class OrderDetailPaidActivity extends BaseActivity implements OrderListUnInfoItemActionListener,OrderListUnConfirmItemActionListener,OrderListConfirmedItemActionListener {
    public static final int NORMAL_PRODUCT = 0;
    public static final int GROUP_PRODUCT = 1;
    public static final int ONLINE_PRODUCT = 2;
    public static final int ORDER_PAY_ALIPAY = 1;
    public static final int ORDER_PAY_WECHAT = 2;
    public static final int STATUS_SHOWBTN = 1;
    public static final String KEY_ORDER_COMMENT_PRESUFIX = "KEY_ORDER_COMMENT_";
    public static final String EXTRA_FROM_SEARCH_PHONE = "EXTRA_FROM_SEARCH_PHONE";
    /**
     * Read as a long; 0 counts as no order, and the screen closes.
     */
    public static final String EXTRA_ORDER_ID = "EXTRA_ORDER_ID";
    public static final String EXTRA_CANUPDATE = "EXTRA_CANUPDATE";
    /**
     * Optional. When it equals one of the KEY_ACTION_ values below, that action runs automatically
     * once the data has loaded.
     */
    public static final String EXTRA_INTENT_ACTION = "EXTRA_INTENT_ACTION";
    public static final String KEY_ACTION_COMPLETEPASSPORT = "KEY_ACTION_COMPLETEPASSPORT";
    public static final String KEY_ACTION_COMMENT = "KEY_ACTION_COMMENT";
    public static final String KEY_ACTION_ITINERARY = "KEY_ACTION_ITINERARY";
    @Bind(R.id.header)
    RelativeLayout header;
    @Bind(R.id.order_detail_content_sv)
    ScrollView orderDetailContentSv;
    @Bind(R.id.order_status_imv)
    FTImageView orderStatusImv;
    @Bind(R.id.order_status_tv)
    TextView orderStatusTv;
    @Bind(R.id.order_status_desc_tv)
    TextView orderStatusDescTv;
    @Bind(R.id.order_aftersale_btn)
    FTTextView orderAftersaleBtn;
    @Bind(R.id.order_consultation_btn)
    FTTextView orderConsultationBtn;
    @Bind(R.id.order_commonet_btn)
    FTTextView orderCommonetBtn;
    @Bind(R.id.order_info_btn)
    FTTextView orderInfoBtn;
    @Bind(R.id.orderDetailSubTotal)
    FTTextView orderDetailSubTotal;
    @Bind(R.id.order_detail_product)
    FTUIOrderDetailProductView orderDetailProduct;
    @Bind(R.id.orderdetail_contact_name)
    FTUIInfoTextView orderdetailContactName;
    @Bind(R.id.orderdetail_contact_enname)
    FTUIInfoTextView orderdetailContactEnname;
    @Bind(R.id.orderdetail_contact_phone)
    FTUIInfoTextView orderdetailContactPhone;
    @Bind(R.id.orderdetail_contact_email)
    FTUIInfoTextView orderdetailContactEmail;
    @Bind(R.id.orderdetail_contact_wechat)
    FTUIInfoTextView orderdetailContactWechat;
    @Bind(R.id.orderdetail_contact_note)
    FTUIInfoTextView orderdetailContactNote;
    @Bind(R.id.orderdetail_collectinfo_Ll)
    LinearLayout orderdetailCollectinfoLl;
    @Bind(R.id.orderdetail_code)
    FTUIInfoTextView orderdetailCode;
    @Bind(R.id.orderdetail_createtime)
    FTUIInfoTextView orderdetailCreatetime;
    @Bind(R.id.tripInfoTitleBtn)
    FTTextView tripInfoTitleBtn;
    @Bind(R.id.tripInfoLl)
    LinearLayout tripInfoLl;
    @Bind(R.id.order_detail_exchange_ll)
    LinearLayout orderDetailExchangeLl;
    @Bind(R.id.order_detail_exchange_tv)
    FTTextView orderDetailExchangeTv;
    @Bind(R.id.refundpolicy_title_btn)
    FTTextView refundpolicyTitleBtn;
    @Bind(R.id.orderdetail_refundpolicy_Ll)
    LinearLayout orderdetailRefundpolicyLl;
    @Bind(R.id.refundpolicy_ll)
    LinearLayout refundpolicyLl;
    @Bind(R.id.orderdetail_refundpolicy_tv)
    FTTextView orderdetailRefundpolicyTv;
    @Bind(R.id.order_refund_btn)
    FTTextView orderRefundBtn;

    /**
     * Null until a response or cached copy arrives. It is then shared by every view and click
     * method and is changed in place by onActivityResult and the comment event.
     */
    private OrderDetailPaidBean detail;
    private long orderId;
    /**
     * Taken from the base section of the response and embedded in the chat messages built for
     * after-sale requests.
     */
    private String orderCode;
    /**
     * When true, refund and after-sale buttons and the subtotal are hidden, and the request
     * carries the cached phone number.
     */
    private boolean isFromSearchPhone;
    private String phone;
    /**
     * Created on first use and reused by later loads.
     */
    private MaterialDialog mProgressDialog;

    /**
     * Kept from the latest render of the contact section.
     */
    private OrderDetailPaidBean.ContactBean contactInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdetail_paid);

        ButterKnife.bind(this);

        AndroidBugSolutionAboutInputMethod.assistActivity(this, null);
        setTopViewByTopPadding(header);


        // Using 0 as the default makes a missing extra and an explicit 0 look the same; both end
        // here.
        orderId = getIntent().getLongExtra(EXTRA_ORDER_ID, 0);
        if (orderId == 0) {
            ToastShow.showMsg("获取订单信息失败");
            finish();
            return;
        }

        isFromSearchPhone = getIntent().getBooleanExtra(EXTRA_FROM_SEARCH_PHONE, false);
        if (isFromSearchPhone) {
            // Read only for phone-search entries and sent as the tel query value in getData.
            phone = CacheBean.getInstance().getString(AppContext.getInstance(), "searchOrder_phone_no");
        }

        getData();
    }

    private void getData() {
        // Built lazily so repeated calls reuse one dialog instead of stacking several.
        if (mProgressDialog == null) {
            mProgressDialog = new MaterialDialog.Builder(this)
                    .progress(true, 100)
                    .build();
        }
        mProgressDialog.setContent("loading...");
        mProgressDialog.show();
        String url = "https://m.travel.example/f/order/pay/" + orderId;

        if (isFromSearchPhone) {
            // Adds the cached phone so the order can be looked up for the searched number.
            url += "?tel=" + phone;
        }

        // REQUEST_FAILED_READ_CACHE tries the network first and only on failure delivers the
        // response cached under this order-specific key, so two orders never share a cache entry.
        OkGo.<OrderDetailPaidResult>get(url)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheKey("order_detail_" + orderId)
                .tag(this).execute(new FTBaseCallBack<OrderDetailPaidResult>() {
            @Override
            public void onSuccess(OrderDetailPaidResult ftbaseResponse, Call call, Response response) {
                handleResult(ftbaseResponse);

            }


            @Override
            public void onCacheSuccess(OrderDetailPaidResult result, Call call) {
                // A cached copy goes through the same handling as a live response, so the screen
                // still renders when offline if this order was loaded before.
                super.onCacheSuccess(result, call);
                handleResult(result);
            }

            // A null response leaves detail untouched; orderCode changes only when the base
            // section is present.
            private void handleResult(OrderDetailPaidResult ftbaseResponse) {
                if (ftbaseResponse == null) return;
                detail = ftbaseResponse.getData();
                if (detail != null && detail.getBase() != null) {
                    orderCode = detail.getBase().getCodeStr();
                }
            }

            // Runs after both success and failure, so the view update and intent action happen
            // either way; initView itself returns early if detail is still null.
            @Override
            public void onAfter(OrderDetailPaidResult ftBaseResponse, Exception e) {
                super.onAfter(ftBaseResponse, e);
                initView();
                // The action is read from the original intent, so it runs each time a load
                // completes.
                intentAction(getIntent().getStringExtra(EXTRA_INTENT_ACTION));
                dismissDialog();
            }
        });
    }


    /**
     * Maps an intent action to the same handler a tap would reach; null or unrecognised actions do
     * nothing.
     */
    private void intentAction(String action) {
        if (action == null) return;
        switch (action) {
            case KEY_ACTION_COMPLETEPASSPORT:
                onClickStatusBtn(orderInfoBtn);
                break;
            case KEY_ACTION_COMMENT:
                onClickStatusBtn(orderCommonetBtn);
                break;
            case KEY_ACTION_ITINERARY:
                clickRecepitBtn(orderId);
                break;


        }
    }

    /**
     * Can be run again after detail changes: buttons are reset to hidden first, and collected-info
     * rows are removed before they are rebuilt.
     */
    private void initView() {

        if (detail == null) return;
        if (detail.getBase() != null) {
            orderdetailCode.setRightText(detail.getBase().getCodeStr());
            orderdetailCreatetime.setRightText(detail.getBase().getCreateTime());
            OrderDetailPaidBean.BaseBean baseBean = detail.getBase();

            // Every status button starts hidden, so only the buttons the matching status case
            // turns on remain visible.
            orderConsultationBtn.setVisibility(View.GONE);
            orderAftersaleBtn.setVisibility(View.GONE);
            orderRefundBtn.setVisibility(View.GONE);
            orderConsultationBtn.setVisibility(View.GONE);
            orderCommonetBtn.setVisibility(View.GONE);
            orderInfoBtn.setVisibility(View.GONE);


            orderDetailSubTotal.setVisibility(View.GONE);


            // Status codes 1 to 4 are handled. Any other value leaves all status buttons hidden
            // and the status texts as they were.
            switch (baseBean.getOrderStatus()) {
                // Info pending: the complete-info button is offered, plus refund unless the user
                // arrived by phone search.
                case 1:
                    orderStatusTv.setText("待完善信息");
                    orderStatusDescTv.setText("您购买的产品因当地规定须提供旅客信息以确保预订成功，请您尽快完善信息");
                    if (!isFromSearchPhone) {
                        orderRefundBtn.setVisibility(View.VISIBLE);
                    }

                    orderInfoBtn.setVisibility(View.VISIBLE);

                    orderStatusImv.setImageResource(R.drawable.icon_order_perfection_big);

                    break;
                // Awaiting confirmation: consultation is offered, and refund too outside phone
                // search.
                case 2:
                    orderStatusTv.setText("待确认");
                    orderStatusDescTv.setText("我们正与服务商确认您的预订，请保持预留的联系方式通畅，您可随时联系客服跟踪进度");

                    if (!isFromSearchPhone) {
                        orderRefundBtn.setVisibility(View.VISIBLE);
                    }

                    orderConsultationBtn.setVisibility(View.VISIBLE);

                    orderStatusImv.setImageResource(R.drawable.icon_order_confirm_big);
                    break;
                // Confirmed: which extra button appears depends on how far away the service date
                // is.
                case 3:
                    orderStatusTv.setText("已确认");
                    orderStatusDescTv.setText("您的订单已预订成功，请仔细认真阅读下方使用方法，如有任何疑问请及时联系客服核实。\n");
                    orderCommonetBtn.setVisibility(View.VISIBLE);

                    // A service date that does not parse shows consultation instead of refund or
                    // after-sale.
                    if (StringUtils.toDate(baseBean.getServiceDate()) != null) {
                        long serviceDate = StringUtils.toDate(baseBean.getServiceDate()).getTime();
                        // The cutoff is now plus two days. A service date three days ahead shows
                        // refund; one day ahead shows after-sale. Consultation appears only when
                        // the date equals the cutoff to the millisecond.
                        if (serviceDate > (System.currentTimeMillis() + TimeUnit.DAYS.toMillis(2))) {
                            if (!isFromSearchPhone) {
                                orderRefundBtn.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (serviceDate < (System.currentTimeMillis() + TimeUnit.DAYS.toMillis(2))) {
                                if (!isFromSearchPhone) {
                                    orderAftersaleBtn.setVisibility(View.VISIBLE);
                                }
                            }else {
                                orderConsultationBtn.setVisibility(View.VISIBLE);
                            }
                        }

                    }else {
                        orderConsultationBtn.setVisibility(View.VISIBLE);
                    }

                    orderStatusImv.setImageResource(R.drawable.icon_order_yes_big);
                    break;
                // Completed: after-sale (unless phone search) and consultation are offered.
                case 4:
                    if (!isFromSearchPhone) {
                        orderAftersaleBtn.setVisibility(View.VISIBLE);
                    }

                    orderConsultationBtn.setVisibility(View.VISIBLE);

                    orderStatusTv.setText("已完成");
                    orderStatusDescTv.setText("您的订单已完成");
                    orderStatusImv.setImageResource(R.drawable.icon_order_yes_big);

                    break;

            }

            // The total goes through formatPrice and the discount is inserted as returned, both in
            // one HTML string rendered into the subtotal line.
            if (!isFromSearchPhone) {
                orderDetailSubTotal.setText(HtmlCompat.fromHtml(String.format("小计：<font color='#ed6022'><b>￥%s</b>（已优惠￥%s）</font>", StringUtils.formatPrice(baseBean.getTotal()), baseBean.getPrivilegePrice())));
                orderDetailSubTotal.setVisibility(View.VISIBLE);
            }else {
                orderDetailSubTotal.setVisibility(View.GONE);
            }

        }


        //设置产品信息
        orderDetailProduct.setShowCollectLl(detail.getPassportCount() > 0 || ArrayUtil.isNotEmty(detail.getPassportList())).
                setCollectInfoStatus("旅客信息", ArrayUtil.isNotEmty(detail.getPassportList()));
        orderDetailProduct.setData(detail);
        // The collect-info callback ignores the id it receives and uses this activity's orderId.
        orderDetailProduct.setActionListener(new FTUIOrderDetailProductView.ActionListener() {
            @Override
            public void clickCollectInfoBtn(long id) {
                clickCompleteInfoBtn(orderId);
            }

            // Opens the product page in a web view, substituting a default page address when the
            // product URL is null.
            @Override
            public void clickProductBen() {
                //跳转到webview
                IntentUtils.openWebView(OrderDetailPaidActivity.this,StringUtils.replaceNull(OrderDetailPaidActivity.this.detail.getProduct().getUrl(),"http://m.travel.example/fv/chooseArea/chooseArea.htm"), OrderDetailPaidActivity.this.detail.getProduct().getProductName(),null);
            }
        });


        /**
         * 设置联系人信息
         */
        contactInfoBean = detail.getContact();

        // Each contact field goes through StringUtils.replaceNull with a placeholder, so missing
        // values show that text instead of being blank.
        orderdetailContactEmail.setRightText(StringUtils.replaceNull(contactInfoBean.getContactEmail(), "没填写"));
        orderdetailContactName.setRightText(StringUtils.replaceNull(contactInfoBean.getContactName(), "没填写"));
        orderdetailContactPhone.setRightText(StringUtils.replaceNull(contactInfoBean.getContactTel(), "没填写"));
        orderdetailContactWechat.setRightText(StringUtils.replaceNull(contactInfoBean.getContactWechat(), "没填写"));
        orderdetailContactEnname.setRightText(StringUtils.replaceNull(contactInfoBean.getContactPinYin(), "没填写"));
        // The remark row is hidden entirely when the remark is empty rather than showing a
        // placeholder.
        if (StringUtils.isEmpty(contactInfoBean.getUserRemarkToOp())) {
            orderdetailContactNote.setVisibility(View.GONE);
        } else {
            orderdetailContactNote.setVisibility(View.VISIBLE);
            orderdetailContactNote.setRightText(StringUtils.replaceNull(contactInfoBean.getUserRemarkToOp()));
        }

        /**
         * 设置收集信息
         */
        if (ArrayUtil.isNotEmty(detail.getCollectInfo())) {

            tripInfoLl.setVisibility(View.VISIBLE);
            // Clearing first keeps rows from being duplicated when initView runs again.
            orderdetailCollectinfoLl.removeAllViews();
            for (OrderDetailPaidBean.CollectInfoBean collectInfoBean : detail.getCollectInfo()) {
                FTUIInfoTextView view = new FTUIInfoTextView(this);
                view.setLayoutParams(orderdetailContactName.getLayoutParams());
                view.setPadding(ViewUtils.dip2px(this, 15f), ViewUtils.dip2px(this, 15f), ViewUtils.dip2px(this, 15f), 0);
                view.setLeftText(StringUtils.replaceNull(collectInfoBean.getCnName()) + ": ").setRightText(StringUtils.replaceNull(collectInfoBean.getAttrValue(), "没填写")).setLeftTextMinEms(0).setLeftTextColor(orderdetailContactName.getLeftTextColor()).setTextSize(orderdetailContactName.getTextSize());
                orderdetailCollectinfoLl.addView(view);
            }

            // The list starts expanded, so the title shows the collapse icon.
            tripInfoTitleBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_btn_packup, 0);

            orderdetailCollectinfoLl.setVisibility(View.VISIBLE);
            tripInfoTitleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Each tap toggles the list and swaps the icon to match the new state.
                    if (orderdetailCollectinfoLl.getVisibility() != View.VISIBLE) {
                        tripInfoTitleBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_btn_packup, 0);
                        orderdetailCollectinfoLl.setVisibility(View.VISIBLE);
                    } else {
                        tripInfoTitleBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_btn_unfold, 0);

                        orderdetailCollectinfoLl.setVisibility(View.GONE);
                    }

                }
            });
        } else {

            tripInfoLl.setVisibility(View.GONE);

        }
        /**
         * 设置代金卷兑换方式
         */

        if (detail.getReceipt() != null) {
            orderDetailExchangeLl.setVisibility(View.VISIBLE);
            orderDetailExchangeTv.setText(HtmlCompat.fromHtml("<big><b>使用方法</b></big><br>" + StringUtils.replaceNull(detail.getReceipt().getMeetAddress())));
        } else {
            orderDetailExchangeLl.setVisibility(View.GONE);

        }

        /**
         * 设置退款政策
         */
        if (detail.getRefundInfo() != null) {
            refundpolicyLl.setVisibility(View.VISIBLE);
            switch (detail.getRefundInfo().getType()) {
                case 1:
                    refundpolicyTitleBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_btn_go_normal, 0);
                    orderdetailRefundpolicyLl.setVisibility(View.GONE);

                    refundpolicyTitleBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(OrderDetailPaidActivity.this, RefundWebviewActivity.class);
                            // detail is read again at click time, since a later load may have
                            // replaced it.
                            if (detail.getRefundInfo() != null) {
                                intent.putExtra("KEY_REFUND_HTML", detail.getRefundInfo().getHtml());
                            }


                            OrderDetailPaidActivity.this.startActivity(intent);

                        }
                    });
                    break;
                case 2:
                    refundpolicyTitleBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startPhotoActivity(OrderDetailPaidActivity.this, refundpolicyTitleBtn, detail.getRefundInfo().getRefundImg());
                        }
                    });
                    refundpolicyTitleBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_btn_go_normal, 0);
                    orderdetailRefundpolicyLl.setVisibility(View.GONE);
                    break;
            }

        } else {
            refundpolicyLl.setVisibility(View.GONE);

        }

    }

    /**
     * Bound to the header back arrow; it only defers to the default back behaviour.
     */
    @OnClick({R.id.header_back})
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Dispatches by view id. intentAction also calls it with bound views to simulate a tap.
     */
    @OnClick({R.id.order_aftersale_btn, R.id.order_commonet_btn, R.id.order_consultation_btn, R.id.order_info_btn,R.id.order_refund_btn,R.id.order_detail_exchange_btn})
    public void onClickStatusBtn(View view) {
        switch (view.getId()) {
            case R.id.order_aftersale_btn:
                clickAfterSaleServiceBtn(orderId);
                break;
            case R.id.order_commonet_btn:
                clickCommentNowBtn(orderId);
                break;
            case R.id.order_consultation_btn:
                // Passes an empty code when the base section is missing.
                clickConsultationBtn(orderId,detail.getBase()==null?"":detail.getBase().getCodeStr());
                break;
            case R.id.order_info_btn:
                clickCompleteInfoBtn(orderId);
                break;
            case R.id.order_refund_btn:
                clickRefundBtn(orderId);
                break;
            case R.id.order_detail_exchange_btn:
                clickRecepitBtn(orderId);
                break;
        }
    }

    /**
     * Reached from the exchange button and the itinerary intent action; passes the whole detail
     * bean and the order id.
     */
    @Override
    public void clickRecepitBtn(long orderId) {
        Intent intent = new Intent(this, ItineraryInvoiceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_ORDER_DETAIL", detail);
        bundle.putLong("EXTRA_ORDER_ID", orderId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Uses the activity's orderId field rather than the parameter; the two are equal for every
     * call made in this class.
     */
    @Override
    public void clickCommentNowBtn(long orderId) {
        Intent intent = new Intent(this, EvaluateGoodsActivity.class);
        intent.putExtra("KEY_ORDER_ID", this.orderId);
        intent.putExtra("KEY_ORDER_DETAIL", detail);

        startActivity(intent);

    }

    /**
     * Records a statistics event, then opens the chat screen with a JSON track message that tags
     * the order id and code as an after-sale request.
     */
    @Override
    public void clickAfterSaleServiceBtn(long orderId) {
        FTStatistics.onEvent(AppContext.getInstance().getApplicationContext(), FTStatistics.STATISTICS_TYPE.MAIN_ORDER_IM);
        Intent intent = new Intent();
        intent.setClass(OrderDetailPaidActivity.this, IMLoginActivity.class);
        intent.putExtra("track_message", JSON.toJSONString(new TrackMessageEntity(orderId + "", "订单号：" + orderCode, "", "申请售后", "", "")));
        startActivity(intent);
    }


    /**
     * Unlike the other chat entries, sends a plain text message with the order code and a
     * message_to value of 2.
     */
    @Override
    public void clickScheduleBtn(long orderId) {
        FTStatistics.onEvent(AppContext.getInstance().getApplicationContext(), FTStatistics.STATISTICS_TYPE.MAIN_ORDER_IM);
        Intent intent = new Intent();
        intent.setClass(OrderDetailPaidActivity.this, IMLoginActivity.class);
        intent.putExtra("textmessage", String.format("我想咨询订单编号 %s 相关的售后问题", orderCode));
        intent.putExtra("message_to", 2);
        startActivity(intent);
    }

    /**
     * 信息收集
     */
    @Override
    public void clickCompleteInfoBtn(long orderId) {
        // Passports can be edited and chosen only when detail is loaded and has no passports yet.
        // The result comes back through onActivityResult.
        boolean isEdittale = detail != null && ArrayUtil.isEmty(detail.getPassportList());
        Intent intent = new Intent(this, PassportListActivity.class);
        intent.putExtra("EXTRA_ORDER_ID", orderId);
        intent.putExtra("KEY_ORDER_DETAIL", detail);
        intent.putExtra("KEY_EDITADBLE", isEdittale);
        intent.putExtra("KEY_CHOOSEABLE", isEdittale);

        startActivityForResult(intent, PassportListActivity.KEY_REQUEST_CODE);
    }

    /**
     * This screen closes after the refund screen starts, so returning from refund does not land
     * here.
     */
    @Override
    public void clickRefundBtn(long orderId) {
        Intent refundIntent = new Intent(this, RefundApplyActivity.class);
        refundIntent.putExtra("KEY_ORDER_DETAIL", detail);
        refundIntent.putExtra("KEY_ORDER_ID", orderId);
        startActivity(refundIntent);
        finish();
    }

    /**
     * Uses the code passed in rather than the orderCode field, so the caller chooses what appears
     * in the track message.
     */
    @Override
    public void clickConsultationBtn(long orderId,String orderCode) {
        FTStatistics.onEvent(AppContext.getInstance().getApplicationContext(), FTStatistics.STATISTICS_TYPE.MAIN_ORDER_IM);
        Intent intent = new Intent();
        intent.setClass(OrderDetailPaidActivity.this, IMLoginActivity.class);
        intent.putExtra("track_message", JSON.toJSONString(new TrackMessageEntity(orderId + "", "订单号："+orderCode, "", "咨询", "", "")));
        startActivity(intent);

    }

    @Override
    public void clickItem(long id, int status) {

    }

    /**
     * Guards against a dialog that was never built or is already hidden.
     */
    public void dismissDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful passport-list result with data is handled here; all other results go
        // to the superclass.
        if (requestCode == PassportListActivity.KEY_REQUEST_CODE && resultCode == PassportListActivity.KEY_RESULT_OK && data != null) {
            OrderDetailPaidBean orderDetailPaidBeanNew = (OrderDetailPaidBean) data.getSerializableExtra("KEY_ORDER_DETAIL");
            if (orderDetailPaidBeanNew != null) {
                detail.setPassportList(orderDetailPaidBeanNew.getPassportList());
                // Passports now exist, so the pending count is cleared.
                detail.setPassportCount(0);
                if (detail.getBase() != null) {
                    // Moves the status forward by one, for example from 1 (info pending) to 2
                    // (awaiting confirmation), so the next render shows the next set of buttons.
                    detail.getBase().setOrderStatus(detail.getBase().getOrderStatus() + 1);
                }
                initView();
            }
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Passes the source view's screen position, size and the image URL to the photo viewer.
     */
    public void startPhotoActivity(Context context, View view, String imgUrl) {
        Intent intent = new Intent(context, DragPhotoActivity.class);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        intent.putExtra("left", location[0]);
        intent.putExtra("top", location[1]);
        intent.putExtra("height", view.getHeight());
        intent.putExtra("width", view.getWidth());
        intent.putExtra("imgUrl", imgUrl);
        context.startActivity(intent);
        // Turns off the default window transition for this launch.
        overridePendingTransition(0, 0);
    }


    /**
     * Delivered on the main thread. Only an event for this screen's order marks it completed
     * (status 4) and renders again; it is ignored before detail has loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishCommentEvent(FinishCommentOrderEvent finishCommentOrderEvent){
        if (finishCommentOrderEvent!=null&&orderId>0&&finishCommentOrderEvent.getOrderId()==orderId){
            if (detail!=null&&detail.getBase()!=null){
                detail.getBase().setOrderStatus(4);
                initView();
            }
        }
    }
}
