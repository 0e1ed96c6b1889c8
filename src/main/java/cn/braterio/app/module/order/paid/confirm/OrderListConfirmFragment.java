/*
 * Shows a paged list of paid orders, fetched with a fixed order-status filter, and turns taps on
 * each row into navigation. initView builds the list and adapter and starts the first refresh.
 * Refresh asks for page 1 and replaces the shared items list, reading the cache if the request
 * fails. Load-more asks for the next page and appends to that list. Each callback's onAfter stops
 * the list's loading indicator, redraws the list and decides whether more pages may be loaded. The
 * item delegate calls back through the action-listener methods, which open order detail, IM or
 * refund screens.
 */
package cn.braterio.app.module.order.paid.confirm;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.adapter.adapterdelegates.AdapterDelegate;
import cn.braterio.app.common.adapter.adapterdelegates.BaseDelegateListAdapter;
import cn.braterio.app.common.encapsulation.FTStatistics;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.FTUILinearLayoutManager;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;
import cn.braterio.app.module.im.easemob.model.TrackMessageEntity;
import cn.braterio.app.module.im.easemob.ui.IMLoginActivity;
import cn.braterio.app.module.order.action.OrderListConfirmedItemActionListener;
import cn.braterio.app.module.order.paid.detail.OrderDetailPaidActivity;
import cn.braterio.app.module.order.paid.list.OrderListPaidResult;
import cn.braterio.app.module.order_old.refund.RefundActivity;
import cn.braterio.app.net.FTBaseCallBack;
import cn.braterio.baseframe.BaseFragment;
import cn.braterio.baseframe.model.BaseModelInterface;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The fragment registers itself as the list's loading listener and as the row delegate's action
 * listener, so both paging and row taps come back to this class.
 */
public class OrderListConfirmFragment extends BaseFragment implements XRecyclerView.LoadingListener,OrderListConfirmedItemActionListener {
    @Bind(R.id.ryList)
    XRecyclerView ryList;
    /**
     * The same instance is passed to the adapter and is only cleared or appended to, never
     * reassigned, so refresh and load-more change what the adapter shows.
     */
    private final List<BaseModelInterface> items = new ArrayList<>();
    /**
     * Sent as the page size; a page shorter than this is taken to mean the last page.
     */
    private final int pageSize = 30;
    /**
     * 1-based; set to 1 on every refresh and incremented before each load-more request.
     */
    private int pageIndex;

    @Bind(R.id.noOrderTip)
    FTImageView noOrderTip;
    private BaseDelegateListAdapter adapter;

    public OrderListConfirmFragment() {
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orderlist_paid_common, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        ryList.setHasFixedSize(true);
        // The tip image is registered as the list's empty view, and tapping it triggers a reload
        // through clickNoOrderErrTip.
        ryList.setEmptyView(noOrderTip);
        ryList.setLayoutManager(new FTUILinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        List<AdapterDelegate> delegates = new ArrayList<>();
        // The delegate gets this fragment as its listener, so row and button taps reach the click
        // methods below.
        delegates.add(new OrderListConfirmItemDelegate(3).setActionListener(this));
        adapter = new BaseDelegateListAdapter(items, delegates);
        ryList.setAdapter(adapter);
        ryList.setPullRefreshEnabled(true);
        ryList.setLoadingMoreEnabled(true);
        ryList.setLoadingListener(this);
        // The fragment never calls onRefresh itself, so the first load is started through the
        // list's refresh state. The loading listener is registered on the line before this call.
        ryList.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // Under REQUEST_FAILED_READ_CACHE the network is tried first, and the copy stored under
        // "paylist_confirm" is returned through onCacheSuccess only when that request fails.
        OkGo.get("http://m.tripshop.example/f/order/pay/list")
                .params("pageNo", pageIndex)
                .params("pageSize", pageSize)
                .params("orderStatus", 3)
                .cacheKey("paylist_confirm")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .tag(this)
                .execute(new FTBaseCallBack<OrderListPaidResult>() {
                    @Override
                    public void onSuccess(OrderListPaidResult o, Call call, Response response) {
                        // A null result leaves the current items untouched rather than clearing
                        // the list.
                        if(o == null)
                            return;
                        // On refresh the whole list is replaced, so a successful but empty page
                        // empties the list and the empty view shows.
                        items.clear();
                        if(ArrayUtil.isNotEmty(o.getData())) {
                            items.addAll(o.getData());
                        }
                    }

                    @Override
                    public void onCacheSuccess(OrderListPaidResult o, Call call) {
                        if(o == null)
                            return;
                        items.clear();
                        if(ArrayUtil.isNotEmty(o.getData())) {
                            items.addAll(o.getData());
                        }
                    }

                    @Override
                    public void onAfter(OrderListPaidResult o, Exception e) {
                        super.onAfter(o, e);
                        // onAfter runs after either outcome, so the pull indicator stops even when
                        // the request fails.
                        ryList.refreshComplete();
                        adapter.notifyDataSetChanged();

                        //如果返回的数据小于页大小，则代表没有更多数据了
                        ryList.setNoMore(items.size() < pageSize);
                    }
                });
    }

    @Override
    public void onLoadMore() {
        pageIndex ++;
        // This request carries no cache key or cache mode, so later pages are never served from
        // the cache.
        OkGo.get("http://m.tripshop.example/f/order/pay/list")
                .params("pageNo", pageIndex)
                .params("pageSize", pageSize)
                .params("orderStatus", 3)
                .tag(this)
                .execute(new FTBaseCallBack<OrderListPaidResult>() {
                    @Override
                    public void onSuccess(OrderListPaidResult data, Call call, Response response) {
                        if(data == null)
                            return;
                        // The new page is appended after the items already shown.
                        if(ArrayUtil.isNotEmty(data.getData())) {
                            items.addAll(data.getData());
                        }
                    }

                    @Override
                    public void onAfter(OrderListPaidResult data, Exception e) {
                        super.onAfter(data, e);
                        ryList.loadMoreComplete();
                        adapter.notifyDataSetChanged();

                        //如果返回的数据小于页大小，则代表没有更多数据了
                        if(data != null && ArrayUtil.isNotEmty(data.getData()) &&
                                data.getData().size() >= pageSize)
                            ryList.setNoMore(false);
                        else
                            ryList.setNoMore(true);
                    }
                });
    }

    @OnClick(R.id.noOrderTip)
    public void clickNoOrderErrTip(FTImageView tip){
        // Puts the list back into the refreshing state so that the same refresh path as the first
        // load runs again.
        ryList.setRefreshing(true);
    }

    @Override
    public void clickItem(long orderId, int orderStatus) {
        Intent detail = new Intent(getActivity(), OrderDetailPaidActivity.class);
        detail.putExtra("EXTRA_ORDER_ID", orderId);
        startActivity(detail);
    }

    /**
     * Opens order detail with an action extra that asks that screen for its itinerary view.
     */
    @Override
    public void clickRecepitBtn(long orderId) {
        Intent detail = new Intent(getActivity(), OrderDetailPaidActivity.class);
        detail.putExtra("EXTRA_ORDER_ID", orderId);
        detail.putExtra(
                "EXTRA_INTENT_ACTION",
                "KEY_ACTION_ITINERARY");
        startActivity(detail);
    }

    /**
     * Opens order detail with an action extra that asks that screen for its comment view.
     */
    @Override
    public void clickCommentNowBtn(long orderId) {
        Intent detail = new Intent(getActivity(), OrderDetailPaidActivity.class);
        detail.putExtra("EXTRA_ORDER_ID", orderId);
        detail.putExtra(
                "EXTRA_INTENT_ACTION",
                "KEY_ACTION_COMMENT");
        startActivity(detail);
    }

    @Override
    public void clickConsultationBtn(long orderId, String code) {
        // 统计-点击订单咨询按钮
        FTStatistics.onEvent(AppContext.getInstance().getApplicationContext(), FTStatistics.STATISTICS_TYPE.MAIN_ORDER_IM);

        // 跳转IM
        Intent intent = new Intent();
        intent.setClass(getActivity(), IMLoginActivity.class);
        // The order id goes in as a string and the readable order code goes in under an
        // order-number label. The remaining fields are passed as empty strings.
        TrackMessageEntity message = new TrackMessageEntity(
                orderId + "",
                "订单号：" + code,
                "",
                "",
                "",
                ""
        );
        // The message is serialized with fastjson and passed as a JSON string under
        // "track_message".
        intent.putExtra("track_message", JSON.toJSONString(message));
        startActivity(intent);
    }

    @Override
    public void clickAfterSaleServiceBtn(long orderId) {

    }

    @Override
    public void clickRefundBtn(long orderId) {
        Intent detail = new Intent(getActivity(), RefundActivity.class);
        detail.putExtra("EXTRA_ORDER_ID", orderId);
        // Started for a result, so the refund screen's answer returns under
        // RefundActivity.KEY_REQUEST_CODE.
        startActivityForResult(detail, RefundActivity.KEY_REQUEST_CODE);
    }
}
