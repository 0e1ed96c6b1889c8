/*
 * Shows a paged list of paid orders in status 1, loaded from the order list endpoint 30 at a time.
 * Pull-to-refresh reloads page 1 and replaces the list, while load-more fetches the next page and
 * appends to it. Both paths write to the one items list the adapter was built with, then call
 * notifyDataSetChanged. Row actions come back through the item listener methods, which open the
 * detail, chat and refund screens.
 */
package cn.braterio.app.module.order.paid.unInfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.OrientationHelper;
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
import cn.braterio.app.module.order.action.OrderListUnInfoItemActionListener;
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

public class OrderListUnInfoFragment extends BaseFragment implements XRecyclerView.LoadingListener, OrderListUnInfoItemActionListener {

    /**
     * Filled by the network callbacks and the cache callback; every change is followed by
     * notifyDataSetChanged in onAfter.
     */
    final private List<BaseModelInterface> items = new ArrayList<>();
    @Bind(R.id.ryList) XRecyclerView ryList;
    @Bind(R.id.noOrderTip) FTImageView noOrderTip;

    private BaseDelegateListAdapter adapter;
    /**
     * One-based page number: set to 1 by onRefresh and raised by one before each load-more
     * request.
     */
    private int pageIndex;
    /**
     * Sent as the request's page size and reused to decide whether another page may exist.
     */
    private final int pageSize = 30;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_orderlist_paid_common, container, false);
        // Binding must happen here, before onViewCreated runs initView, which uses ryList and
        // noOrderTip.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        ryList.setHasFixedSize(true);
        // The tip image stands in for the list when it has no rows.
        ryList.setEmptyView(noOrderTip);
        ryList.setLayoutManager(new FTUILinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));
        List<AdapterDelegate> delegates = new ArrayList<>();
        // The only delegate uses view type 1, and this fragment receives its row actions.
        delegates.add(new OrderListUnInfoItemDelegate(1).setActionListener(this));
        adapter = new BaseDelegateListAdapter(
                items,
                delegates
        );

        ryList.setAdapter(adapter);
        ryList.setPullRefreshEnabled(true);
        ryList.setLoadingMoreEnabled(true);
        ryList.setLoadingListener(this);
        // Called last, after the adapter and loading listener are set up, so the first load finds
        // them ready.
        ryList.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // Only refresh names a cache key; with REQUEST_FAILED_READ_CACHE, OkGo falls back to the
        // response cached under paylist_uninfo when the network request fails.
        OkGo.<OrderListPaidResult>get("https://m.orders.example/f/order/pay/list").params("pageNo", pageIndex).params("pageSize", pageSize).params("orderStatus", 1).cacheKey("paylist_uninfo").cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE).tag(this).execute(
                new FTBaseCallBack<OrderListPaidResult>() {

                    @Override
                    public void onSuccess(OrderListPaidResult result, Call call, Response response) {
                        // A null result keeps the rows already shown.
                        if (result == null) return;
                        // Clearing before adding makes a refresh replace the list rather than
                        // extend it.
                        items.clear();
                        if (ArrayUtil.isNotEmty(result.getData())) {
                            items.addAll(result.getData());
                        }
                    }

                    @Override
                    public void onCacheSuccess(OrderListPaidResult result, Call call) {
                        if (result == null) return;
                        items.clear();
                        if (ArrayUtil.isNotEmty(result.getData())) {
                            items.addAll(result.getData());
                        }
                    }

                    @Override
                    public void onAfter(OrderListPaidResult result, Exception e) {
                        super.onAfter(result, e);
                        ryList.refreshComplete();
                        adapter.notifyDataSetChanged();
                        ryList.setNoMore(items.size() < pageSize);
                    }
                }
                                                                                           );
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        // No cache key or cache mode here, so a failed page gets nothing from cache.
        OkGo.<OrderListPaidResult>get("https://m.orders.example/f/order/pay/list").params("pageNo", pageIndex).params("pageSize", pageSize).params("orderStatus", 1).tag(this).execute(
                new FTBaseCallBack<OrderListPaidResult>() {

                    @Override
                    public void onSuccess(OrderListPaidResult result, Call call, Response response) {
                        if (result == null) return;
                        if (ArrayUtil.isNotEmty(result.getData())) {
                            // New rows are appended after the rows already loaded.
                            items.addAll(result.getData());
                        }
                    }

                    @Override
                    public void onAfter(OrderListPaidResult result, Exception e) {
                        super.onAfter(result, e);
                        ryList.loadMoreComplete();
                        adapter.notifyDataSetChanged();
                        // Unlike refresh, this checks only the new page: 30 rows keep load-more
                        // on, while 29, none or a null result turn it off.
                        if (result != null && ArrayUtil.isNotEmty(result.getData()) && result.getData().size() >= pageSize) {
                            ryList.setNoMore(false);
                        } else {
                            ryList.setNoMore(true);
                        }
                    }
                }
                                                                                            );
    }

    @OnClick(R.id.noOrderTip)
    public void clickNoOrderErrTip(FTImageView view) {
        ryList.setRefreshing(true);
    }

    @Override
    public void clickItem(long orderId, int orderStatus) {
        // Opens the paid order detail screen with the order id.
        Intent i = new Intent(getActivity(), OrderDetailPaidActivity.class);
        i.putExtra("EXTRA_ORDER_ID", orderId);
        startActivity(i);
    }

    @Override
    public void clickConsultationBtn(long orderId, String codeStr) {
        // The statistics event is logged before the chat screen opens.
        FTStatistics.onEvent(AppContext.getInstance().getApplicationContext(), FTStatistics.STATISTICS_TYPE.MAIN_ORDER_IM);

        Intent chatIntent = new Intent();
        chatIntent.setClass(getActivity(), IMLoginActivity.class);
        // The track message carries the order id as a string and the order code after a label,
        // with the other four fields empty.
        chatIntent.putExtra("track_message", JSON.toJSONString(new TrackMessageEntity("" + orderId, "订单号：" + codeStr, "", "", "", "")));
        startActivity(chatIntent);
    }

    @Override
    public void clickRefundBtn(long orderId) {
        Intent i = new Intent(getActivity(), RefundActivity.class);
        i.putExtra("EXTRA_ORDER_ID", orderId);
        // Started for a result, so the refund screen's answer comes back to this fragment under
        // RefundActivity.KEY_REQUEST_CODE.
        startActivityForResult(i, RefundActivity.KEY_REQUEST_CODE);
    }

    @Override
    public void clickCompleteInfoBtn(long orderId) {
        Intent i = new Intent(getActivity(), OrderDetailPaidActivity.class);
        i.putExtra("EXTRA_ORDER_ID", orderId);
        // Same screen and id as clickItem, plus an action extra that marks this as the
        // info-completion entry.
        i.putExtra("EXTRA_INTENT_ACTION", "KEY_ACTION_COMPLETEPASSPORT");
        startActivity(i);
    }
}
