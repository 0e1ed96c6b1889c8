/*
 * Lists the coupons for one order, read from the local FTDB database rather than the network.
 * Pull-to-refresh calls onRefresh, which reloads the order and replaces the shared items list. A
 * header row picks "no coupon" and returns id 0. Tapping a coupon goes through clickItem, which
 * returns its member id and price with KEY_RESULT_OK and closes the screen.
 */
package cn.braterio.app.module.order.unpay.detail.collect;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;
import cn.braterio.app.module.order.action.OrderDetailDiscouponActionListener;
import cn.braterio.app.module.order.unpay.detail.CouponListBean;
import cn.braterio.app.module.order.unpay.detail.OrderDetailUnpayBean;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.FTDB;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 可用优惠券列表
 */
public class DiscouponListActivity extends BaseActivity implements XRecyclerView.LoadingListener, OrderDetailDiscouponActionListener {

    public static final int KEY_REQUEST_CODE = 0x501;//请求码
    public static final int KEY_RESULT_OK = 0x502; //选中优惠券，确定使用，返回上一页
    public static final int KEY_RESULT_ERR = 0x503;

    //intent参数,选中的优惠券ID
    public static final String EXTRA_SELECT_DISCOUNT_ID = "EXTRA_SELECT_DISCOUNT_ID";
    //选中优惠券的金额
    public static final String EXTRA_SELECT_DISCOUNT_AMOUNT = "EXTRA_SELECT_DISCOUNT_AMOUNT";


    @Bind(R.id.header)
    RelativeLayout header;

    @Bind(R.id.ryList)
    XRecyclerView ryList;

    private MultiTypeAdapter adapter;

    private View nonView;

    private long orderId;
    private OrderDetailUnpayBean orderDetailBean;

    private final Items items = new Items();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_activity_orderdetail_discoupon);
        ButterKnife.bind(this);

        setTopViewByTopPadding(header);

        // A missing id returns before initView, leaving the list without an adapter or listeners.
        orderId = getIntent().getLongExtra("EXTRA_ORDER_ID", 0);
        if (orderId == 0) {
            return;
        }

        initView();

    }

    private void initView() {

        adapter = new MultiTypeAdapter();
        DiscouponItemProvider provider = new DiscouponItemProvider().setItemActionListener(this);
        adapter.register(CouponListBean.class, provider);

        // The adapter keeps this items instance. onRefresh refills it and then notifies the
        // adapter.
        adapter.setItems(items);

        ryList.setHasFixedSize(true);
        // Only pull-to-refresh is enabled, so onLoadMore has nothing to do.
        ryList.setLoadingMoreEnabled(false);
        ryList.setPullRefreshEnabled(true);
        ryList.setLoadingListener(this);
        ryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        nonView = LayoutInflater.from(this).inflate(R.layout.adapter_discoupon_list_item_none, null);
        nonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选中不使用优惠
                Intent intent = new Intent();
                // Id 0 means no coupon. No amount extra is sent in that case.
                intent.putExtra(EXTRA_SELECT_DISCOUNT_ID, 0);
                setResult(KEY_RESULT_OK, intent);
                finish();//关闭本界面
            }
        });
        ryList.addHeaderView(nonView);

        ryList.setAdapter(adapter);

        // Puts the list into the refreshing state once the adapter and header are set.
        ryList.setRefreshing(true);
    }


    @OnClick(R.id.header_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onRefresh() {

        orderDetailBean = FTDB.
                create(getApplicationContext(), AppContext.getInstance().getDbName(), false).
                findFirstByWhere(OrderDetailUnpayBean.class, "orderId", orderId); //获取本地数据库
        // If the order, its coupon block or its list is missing, items keep their earlier
        // contents, but the refresh still completes.
        if (orderDetailBean != null && orderDetailBean.getCoupon() != null && orderDetailBean.getCoupon().getCouponList() != null) {
            items.clear();
            items.addAll(orderDetailBean.getCoupon().getCouponList());
        }

        ryList.refreshComplete();
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void clickItem(long couponMemberId, double couponPrice) {

        // Debug-only toast showing the tapped id.
        ToastShow.showDebugMsg(couponMemberId+"");

        // An id of 0 is ignored, and the screen stays open.
        if (couponMemberId == 0) {
            //空，不做任何处理
            return;
        }

        Intent intent = new Intent();
        intent.putExtra(EXTRA_SELECT_DISCOUNT_ID, couponMemberId);
        intent.putExtra(EXTRA_SELECT_DISCOUNT_AMOUNT, couponPrice);//优惠券金额
        setResult(KEY_RESULT_OK, intent);
        finish();

    }
}
