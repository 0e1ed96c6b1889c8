/*
 * Shows the coupons stored with one order and returns the user's pick to the calling screen as an
 * activity result. The order id arrives in the launching intent, and the list is seeded from the
 * local database. After the first completed refresh, pull-to-refresh is turned off. A header row
 * lets the user choose no coupon, and a tap on a coupon row comes back through clickItem; both set
 * KEY_RESULT_OK with the chosen value and close the screen.
 */
package cn.braterio.app.module.order_old.collect;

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
import cn.braterio.app.common.adapter.adapterdelegates.AdapterDelegate;
import cn.braterio.app.common.adapter.adapterdelegates.BaseDelegateListAdapter;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;
import cn.braterio.app.model.OrderDetailBean;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.FTDB;
import cn.braterio.baseframe.model.BaseModelInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券明细列表界面
 */
public class DiscouponListActivity extends BaseActivity implements XRecyclerView.LoadingListener, DiscouponItemDelegate.ItemActionListener {
    @Bind(R.id.header)
    RelativeLayout header;
    @Bind(R.id.ryList)
    XRecyclerView ryList;


    /**
     * Result codes for setResult; within this class only KEY_RESULT_OK is ever set, and the back
     * button finishes without setting any result.
     */
    public static final int KEY_REQUEST_CODE = 0x501;
    public static final int KEY_RESULT_OK = 0x502;
    public static final int KEY_RESULT_ERR = 0x503;

    /**
     * Extra keys of the result intent: the id key carries the totalAmount from clickItem, or 0
     * from the none header, and the amount key carries the favour value.
     */
    public static final String EXTRA_SELECT_DISCOUNT_ID = "EXTRA_SELECT_DISCOUNT_ID";
    public static final String EXTRA_SELECT_DISCOUNT_AMOUNT = "EXTRA_SELECT_DISCOUNT_AMOUNT";

    private BaseDelegateListAdapter adapter;
    private List<BaseModelInterface> items;

    private long orderId;

    private OrderDetailBean orderDetailBean;

    private View nonView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_activity_orderdetail_discoupon);
        ButterKnife.bind(this);
        setTopViewByTopPadding(header);

        // A missing extra reads as 0, and then initView is skipped, so the list gets no adapter or
        // loading listener and stays empty.
        orderId=getIntent().getLongExtra("EXTRA_ORDER_ID",0);

        if(orderId==0){
            return;
        }

        initView();
    }

    private void initView() {
        DiscouponItemDelegate discouponItemDelegate = new DiscouponItemDelegate(1);
        discouponItemDelegate.setItemActionListener(this);
        List<AdapterDelegate> delegates = new ArrayList<>();
        delegates.add(discouponItemDelegate);

        items = new ArrayList<>();
        // The list is first filled with the order's stored coupons, if any; the first refresh
        // reloads them from the database.
        OrderDetailBean hisBean = FTDB.create(getApplicationContext(), AppContext.getInstance().getDbName(), false).findFirstByWhere(OrderDetailBean.class, "orderId", orderId);
        if(hisBean!=null&&hisBean.getDiscountCoupon()!=null&&hisBean.getDiscountCoupon().getCouponList()!=null)
            items.addAll(hisBean.getDiscountCoupon().getCouponList());

        // The adapter holds this same items list object, so the clear and addAll in onRefresh only
        // need notifyDataSetChanged to show up.
        adapter = new BaseDelegateListAdapter(items, delegates);

        ryList.setHasFixedSize(true);
        // Load-more is off, which is why onLoadMore has no body; only pull-to-refresh reaches this
        // activity, through onRefresh.
        ryList.setLoadingMoreEnabled(false);
        ryList.setPullRefreshEnabled(true);
        ryList.setLoadingListener(this);
        ryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // With a null parent, the layout params of the inflated XML root are not applied to the
        // header view.
        nonView=LayoutInflater.from(this).inflate(R.layout.adapter_discoupon_list_item_none,null);
        nonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                // Reports 0 as the chosen id, the one value clickItem refuses to return, so a
                // result id of 0 can only come from this header.
                intent.putExtra(EXTRA_SELECT_DISCOUNT_ID,0);
                setResult(KEY_RESULT_OK,intent);
                finish();
            }
        });
        ryList.addHeaderView(nonView);

        ryList.setAdapter(adapter);
        ryList.setRefreshing(true);
    }

    @OnClick({R.id.header_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Re-reads the order from the database; when the order, its coupon part or its coupon list
        // is missing, the current items are kept unchanged rather than cleared.
        orderDetailBean=FTDB.create(getApplicationContext(), AppContext.getInstance().getDbName(), false).findFirstByWhere(OrderDetailBean.class, "orderId", orderId);
        if(orderDetailBean!=null&&orderDetailBean.getDiscountCoupon()!=null&&orderDetailBean.getDiscountCoupon().getCouponList()!=null) {
            items.clear();
            items.addAll(orderDetailBean.getDiscountCoupon().getCouponList());
            adapter.notifyDataSetChanged();
        }

        ryList.refreshComplete();
        // After this first completed refresh the list can no longer be pulled, so it is not
        // reloaded again while the screen stays open.
        ryList.setPullRefreshEnabled(false);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void clickItem(long totalAmount,double favour) {
        ToastShow.showDebugMsg(""+totalAmount);
        // A totalAmount of 0 is ignored and the screen stays open. Any other value is returned
        // under the id key; for example, clickItem(12, 3.5) finishes with id 12 and amount 3.5.
        if (totalAmount==0){
            return;
        }
        Intent intent=new Intent();
        intent.putExtra(EXTRA_SELECT_DISCOUNT_ID,totalAmount);
        intent.putExtra(EXTRA_SELECT_DISCOUNT_AMOUNT,favour);
        setResult(KEY_RESULT_OK,intent);
        finish();
    }
}
