/*
 * Shows the payment-success screen for one order, whose ID arrives as an intent extra. onCreate
 * loads any cached OrderDetailBean from the local database, then requests fresh order detail from
 * the network. On success it copies the result into that bean, renders it with initView, and saves
 * it back on a background executor. The cached bean is never rendered on its own; it only serves
 * as the object the network result is merged into. initView picks one of three panels from the
 * payment flag and order type, and onClick routes the buttons to other screens or EventBus events.
 */
package cn.braterio.app.module.order_old.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.util.HtmlCompat;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.model.OrderCouponBean;
import cn.braterio.app.model.OrderDetailBean;
import cn.braterio.app.model.OrderInfoBean;
import cn.braterio.app.model.OrderStatusBean;
import cn.braterio.app.model.OrderSubProductBean;
import cn.braterio.app.model.events.OpenShopEvent;
import cn.braterio.app.model.message.OrderDetailMessage;
import cn.braterio.app.model.result.OrderDetailResult;
import cn.braterio.app.module.order_old.collect.EvaluateGoodsActivity;
import cn.braterio.app.module.order_old.list.MyOrderListActivity;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.FTDB;
import cn.braterio.baseframe.common.view.percentlayout.PercentRelativeLayout;
import cn.braterio.baseframe.model.event.FinishEvent;
import cn.braterio.baseframe.network.FTNet;

import com.android.volley.toolbox.MessageRequest;
import com.litesuits.android.async.SimpleTask;
import com.litesuits.android.async.TaskExecutor;

import org.greenrobot.eventbus.EventBus;

public class OrderPaidOkActivity extends BaseActivity {

    /**
     * When this extra is true, initView shows the completePassport block and the prompt text in
     * tx2.
     */
    public static final String EXTRA_NEED_PASSPORT_COMPLETE = "EXTRA_NEED_PASSPORT_COMPLETE";

    @Bind(R.id.header)
    RelativeLayout header;
    @Bind(R.id.normal_sv)
    PercentRelativeLayout normalSv;
    @Bind(R.id.online_qrcode_layout)
    LinearLayout onlineQrcodeLayout;
    @Bind(R.id.online_sv)
    ScrollView onlineSv;
    @Bind(R.id.group_qrcode_layout)
    LinearLayout groupQrcodeLayout;
    @Bind(R.id.group_sv)
    ScrollView groupSv;
    @Bind(R.id.onlinepay_name)
    FTTextView onlinepayName;
    @Bind(R.id.onlinepay_amount)
    FTTextView onlinepayAmount;
    @Bind(R.id.onlinepay_time)
    FTTextView onlinepayTime;
    @Bind(R.id.onlinepay_payamount)
    FTTextView onlinepayPayamount;
    @Bind(R.id.online_tx1)
    FTTextView onlineTx1;
    @Bind(R.id.group_tx1)
    FTTextView groupTx1;
    @Bind(R.id.completePassport)
    RelativeLayout completePassport;

    /**
     * Zero is used as "no order": getLongExtra returns it when the extra is absent, and onCreate
     * then finishes.
     */
    private long orderId;
    /**
     * Written on the main thread in the network callback and then read by the background save
     * task, so it must not be replaced while a save may still be running.
     */
    private OrderDetailBean mOrderDetailBean;
    private OrderInfoBean orderInfoBean;
    private OrderStatusBean orderStatusBean;
    /**
     * Holds the first order item, which initView uses for the group-buy coupons; it stays null if
     * the item list was empty on every call.
     */
    private OrderSubProductBean product;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_activity_order_paid_suc);
        ButterKnife.bind(this);
        setTopViewByTopPadding(header);

        orderId = getIntent().getLongExtra("EXTRA_ORDER_ID", 0);
        // Read before the request is posted, so the value is always set by the time the success
        // callback runs initView.
        isNeedPassport = getIntent().getBooleanExtra(EXTRA_NEED_PASSPORT_COMPLETE, false);
        if (orderId == 0) {
            ToastShow.showMsg("获取订单信息失败");
            // Returning here skips both the database read and the network request.
            finish();
            return;
        }
        // The lookup matches on the orderId column and may return null, which the success callback
        // handles by creating a new bean.
        FTDB ftdb = FTDB.create(this.getApplicationContext(), AppContext.getInstance().getDbName(), false);
        mOrderDetailBean = ftdb.findFirstByWhere(OrderDetailBean.class, "orderId", orderId);
        FTNet.PostToTagQueue(new MessageRequest<OrderDetailResult>(
                new OrderDetailMessage(orderId), new BaseListener<OrderDetailResult>() {
            @Override
            public void success(OrderDetailResult result) {
                // A null result leaves the screen as the layout inflated it, and nothing is saved.
                if (result != null) {
                    if (mOrderDetailBean == null) {
                        mOrderDetailBean = new OrderDetailBean();
                    }
                    mOrderDetailBean.setContactInfo(result.getContactInfo());
                    // Takes the ID from orderInfo, falling back to 0 when orderInfo is null,
                    // rather than reusing the requested orderId.
                    mOrderDetailBean.setOrderId(result.getOrderInfo() == null ? 0 : result.getOrderInfo().getOrderId());
                    mOrderDetailBean.setDiscountCoupon(result.getDiscountCoupon());
                    mOrderDetailBean.setOrderItemList(result.getOrderItemList());
                    mOrderDetailBean.setOrderStatus(result.getOrderStatus());
                    mOrderDetailBean.setOrderInfo(result.getOrderInfo());
                    mOrderDetailBean.setTravelPaper(result.getTravelPaper());
                    // The view is rendered before the save is queued, so the screen does not wait
                    // on the database write.
                    initView();
                    // 保存订单详情
                    TaskExecutor.newOrderedExecutor().put(new SimpleTask<Long>() {
                        @Override
                        protected Long doInBackground() {
                            FTDB ftdb = FTDB.create(OrderPaidOkActivity.this.getApplicationContext(), AppContext.getInstance().getDbName(), false);
                            return ftdb.save(mOrderDetailBean);
                        }
                    }).start();
                }
            }
        }));

    }

    private boolean isNeedPassport;

    /**
     * Renders mOrderDetailBean into the panels. The order of checks matters: the payment flag is
     * tested first, then the passport prompt is set, and only then is the order type examined.
     */
    private void initView() {
        if (mOrderDetailBean == null) {
            return;
        }

        // A missing status, or havePay equal to 1, shows only the normal panel and returns early,
        // so the passport prompt and the coupon or code lists are not touched in that case.
        if (mOrderDetailBean.getOrderStatus() == null || mOrderDetailBean.getOrderStatus().getHavePay() == 1) {
            normalSv.setVisibility(View.VISIBLE);
            groupSv.setVisibility(View.GONE);
            onlineSv.setVisibility(View.GONE);
            return;
        }

        orderInfoBean = mOrderDetailBean.getOrderInfo();
        orderStatusBean = mOrderDetailBean.getOrderStatus();
        // If the item list is empty, product keeps whatever value it had before, which is null on
        // the first call.
        if (!ArrayUtil.isEmty(mOrderDetailBean.getOrderItemList())) {
            product = mOrderDetailBean.getOrderItemList().get(0);
        }

        if (isNeedPassport) {
            completePassport.setVisibility(View.VISIBLE);
            tx2.setText("因沙巴政策规定,\n请您完善出行人护照信息");
        } else {
            completePassport.setVisibility(View.GONE);
        }
        // Without orderInfo, the three panels keep the visibility from the layout or from an
        // earlier call.
        if (orderInfoBean == null) {
            return;
        }
        // orderType 0 shows the normal panel, 1 the group-buy panel with coupon QR views, and 2
        // the online-pay panel with pay codes. Any other value leaves every panel's visibility
        // unchanged.
        switch (orderInfoBean.getOrderType()) {
            case 0:
                normalSv.setVisibility(View.VISIBLE);
                groupSv.setVisibility(View.GONE);
                onlineSv.setVisibility(View.GONE);
                break;
            case 1:
                groupTx1.setText(HtmlCompat.fromHtml("支付成功 <font color='#9d9d9d'><small>Paid successfully</small></font>"));
                groupSv.setVisibility(View.VISIBLE);
                normalSv.setVisibility(View.GONE);
                onlineSv.setVisibility(View.GONE);
                if (product != null && !ArrayUtil.isEmty(product.getCouponList())) {
                    // Clearing first stops a repeated initView from adding the coupons twice. It
                    // only happens when coupons exist, so an empty coupon list leaves any earlier
                    // views in place.
                    groupQrcodeLayout.removeAllViews();
                    for (OrderCouponBean couponBean : product.getCouponList()) {
                        groupQrcodeLayout.addView(new FTUIGroupQrcodeView(this)
                                .setCode(couponBean.getGroupCode())
                                .setDate(couponBean.getValidDate())
                                .setName(couponBean.getName())
                                .setQrCodeUrl(couponBean.getGroupCodeUrl()));
                    }
                }
                break;
            case 2:
                onlineTx1.setText(HtmlCompat.fromHtml("支付成功 <font color='#9d9d9d'><small>Paid successfully</small></font>"));
                onlineSv.setVisibility(View.VISIBLE);
                normalSv.setVisibility(View.GONE);
                groupSv.setVisibility(View.GONE);

                // The amounts are joined into HTML strings by concatenation, so a null value
                // appears as the text "null".
                onlinepayPayamount.setText(HtmlCompat.fromHtml("实付金额：<font color='#ed6022'>RMB " + orderInfoBean.getPayAmount() + "</font>"));
                onlinepayAmount.setText(HtmlCompat.fromHtml("消费总额：<font color='#ed6022'>" + orderInfoBean.getTotalLocalAmount() + "</font>"));
                onlinepayName.setText(orderInfoBean.getProductName());
                onlinepayTime.setText("消费时间：" + orderInfoBean.getPayTime());

                // Unlike the group case, this layout is cleared even when the item list is empty,
                // so stale codes are always removed.
                onlineQrcodeLayout.removeAllViews();
                if (!ArrayUtil.isEmty(mOrderDetailBean.getOrderItemList())) {
                    for (OrderSubProductBean subProductBean : mOrderDetailBean.getOrderItemList()) {
                        onlineQrcodeLayout.addView(new FTUIOnlinePayQrcodeView(this)
                                .setCode("" + subProductBean.getOnlinePayCode())
                                .setQrCodeUrl("" + subProductBean.getOnlinePayCodeUrl()));
                    }
                }
                break;
        }
    }

    /**
     * Only written by initView when isNeedPassport is true; otherwise its text stays as the layout
     * set it.
     */
    @Bind(R.id.tx2)
    FTTextView tx2;

    /**
     * A single handler for every clickable view, told apart by view ID. Each branch except the
     * header button finishes this activity after starting the next one.
     */
    @OnClick({R.id.header_btn_right, R.id.backToOrderList, R.id.online_evaluated_goods_btn, R.id.group_evaluated_goods_btn, R.id.completePassport})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_btn_right:
                // Posts OpenShopEvent and then FinishEvent, in that order. This branch does not
                // call finish() itself.
                EventBus.getDefault().post(new OpenShopEvent());
                EventBus.getDefault().post(new FinishEvent());
                break;
            case R.id.backToOrderList:
                startActivity(new Intent(this, MyOrderListActivity.class));
                finish();
                break;
            // Opens the order list and finishes, the same as backToOrderList.
            case R.id.completePassport:
                startActivity(new Intent(this, MyOrderListActivity.class));
                finish();
                break;
            case R.id.online_evaluated_goods_btn:
            case R.id.group_evaluated_goods_btn:
                Intent intent = new Intent(this, EvaluateGoodsActivity.class);
                // Passes the order ID under the same "EXTRA_ORDER_ID" key that this activity reads
                // in onCreate.
                intent.putExtra("EXTRA_ORDER_ID", orderId);
                startActivity(intent);
                finish();
                break;
        }
    }
}
