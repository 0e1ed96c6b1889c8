/*
 * Lists the orders tied to one phone number in a paged list with pull-to-refresh, and routes taps
 * on an order to detail or chat screens. newInstance stores the number in the arguments. initView
 * reads it back, wires the adapter and puts the list into its refreshing state. onRefresh loads
 * page 1 and replaces the contents of the shared items list, while onLoadMore fetches the next
 * page and appends to it. In each request, onAfter ends the spinner, redraws the adapter and
 * decides whether more pages remain.
 */
package cn.braterio.app.module.order.searchOrder;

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

public class SearchOrderListFragment extends BaseFragment implements XRecyclerView.LoadingListener, OrderListConfirmedItemActionListener {
    public static final String KEY_PHONE_NO = "KEY_PHONE_NO";

    private BaseDelegateListAdapter adapter;
    /**
     * The adapter is built over this same list object, so the list is only cleared and refilled,
     * never reassigned, and notifyDataSetChanged shows each change.
     */
    private final List<BaseModelInterface> items = new ArrayList<>();

    @Bind(R.id.ryList)
    XRecyclerView ryList;

    @Bind(R.id.noOrderTip)
    FTImageView noOrderTip;


    /**
     * Holds the page last requested; onRefresh resets it to 1 and onLoadMore raises it before each
     * request.
     */
    private int pageIndex;
    /**
     * Holds the rows per page; a shorter result marks the end of the list.
     */
    private final int pageSize = 30;

    private String phone;


    /**
     * Passing the number through the arguments Bundle lets it survive the system recreating the
     * fragment.
     */
    public static SearchOrderListFragment newInstance(String phone) {
        Bundle args = new Bundle();
        args.putString(KEY_PHONE_NO, phone);
        SearchOrderListFragment fragment = new SearchOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_orderlist_paid_common, container, false);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }


    private void initView() {
        // getString with a default returns an empty string when the key is missing or holds null,
        // so newInstance(null) gives phone an empty string here.
        phone = getArguments().getString(KEY_PHONE_NO, "");

        ryList.setHasFixedSize(true);
        ryList.setEmptyView(noOrderTip);
        ryList.setLayoutManager(new FTUILinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        final List<AdapterDelegate> delegates = new ArrayList<>();
        // A single delegate draws every row, and this fragment is its action listener, so the
        // click methods below receive the row and button taps.
        delegates.add(new SearchOrderListItemDelegate(3).setActionListener(this));
        adapter = new BaseDelegateListAdapter(items, delegates);
        ryList.setAdapter(adapter);
        ryList.setPullRefreshEnabled(true);
        ryList.setLoadingMoreEnabled(true);
        ryList.setLoadingListener(this);
        // setLoadingListener is called before this line so that a refresh started here reaches
        // onRefresh.
        ryList.setRefreshing(true);
    }


    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1, so the next onLoadMore asks for page 2.
        pageIndex = 1;
        // The cache key includes the phone, so each number keeps its own first page.
        // REQUEST_FAILED_READ_CACHE falls back to that cached page only when the network request
        // fails; load-more requests are not cached.
        OkGo.get("https://m.travelapp.example/f/order/tel/list")
                .params("pageNo", pageIndex)
                .params("pageSize", pageSize)
                .params("tel", phone)
                .cacheKey("paylist_tel_" + phone)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .tag(this)
                .execute(new FTBaseCallBack<OrderListPaidResult>() {
                    @Override
                    public void onSuccess(OrderListPaidResult dataList, Call call, Response response) {
                        // A null result leaves the current rows as they are.
                        if (dataList == null) {
                            return;
                        }
                        // Old rows are cleared before the page is added, so a result without data
                        // empties the list.
                        items.clear();
                        if (ArrayUtil.isNotEmty(dataList.getData())) {
                            items.addAll(dataList.getData());
                        }
                    }

                    @Override
                    public void onCacheSuccess(OrderListPaidResult dataResult, Call call) {
                        if (dataResult == null) {
                            return;
                        }
                        items.clear();
                        if (ArrayUtil.isNotEmty(dataResult.getData())) {
                            items.addAll(dataResult.getData());
                        }
                    }

                    @Override
                    public void onAfter(@Nullable OrderListPaidResult orderListPaidResult, @Nullable Exception e) {
                        super.onAfter(orderListPaidResult, e);
                        ryList.refreshComplete();
                        adapter.notifyDataSetChanged();
                        // Judges the end from the total row count after the refresh: for example,
                        // 30 rows keep load-more on, while 12 rows turn it off.
                        ryList.setNoMore(items.size() < pageSize);
                    }
                });
    }

    @Override
    public void onLoadMore() {
        // Raised before the request so the page sent follows the last one loaded; a refresh in
        // between resets it to 1.
        pageIndex++;
        OkGo.get("https://m.travelapp.example/f/order/tel/list")
                .params("pageNo", pageIndex)
                .params("pageSize", pageSize)
                .params("tel", phone)
                .tag(this)
                .execute(new FTBaseCallBack<OrderListPaidResult>() {
                    @Override
                    public void onSuccess(OrderListPaidResult dataList, Call call, Response response) {
                        if (dataList == null) {
                            return;
                        }
                        if (ArrayUtil.isNotEmty(dataList.getData())) {
                            items.addAll(dataList.getData());
                        }
                    }

                    @Override
                    public void onAfter(@Nullable OrderListPaidResult orderListPaidResult, @Nullable Exception e) {
                        super.onAfter(orderListPaidResult, e);
                        ryList.loadMoreComplete();
                        adapter.notifyDataSetChanged();
                        // Judges the end from this page alone: a null or empty result, or fewer
                        // than 30 rows, stops further loading, while exactly 30 rows leave it on.
                        if (orderListPaidResult == null || !ArrayUtil.isNotEmty(orderListPaidResult.getData())
                                || orderListPaidResult.getData().size() < pageSize) {
                            ryList.setNoMore(true);
                        } else {
                            ryList.setNoMore(false);
                        }
                    }
                });
    }

    // more actions
    @OnClick(R.id.noOrderTip)
    public void clickNoOrderErrTip(FTImageView view) {
        // Repeats the call initView ends with, so a tap on the empty-state image asks for page 1
        // again.
        ryList.setRefreshing(true);
    }

    /**
     * Both a row tap and the receipt button open the paid order detail for the order id, with a
     * flag marking that it came from the phone search.
     */
    @Override
    public void clickItem(long orderId, int orderStatus) {
        Intent intent = new Intent(getActivity(), OrderDetailPaidActivity.class);
        intent.putExtra("EXTRA_ORDER_ID", orderId);
        intent.putExtra("EXTRA_FROM_SEARCH_PHONE", true);
        startActivity(intent);
    }

    @Override
    public void clickRecepitBtn(long orderId) {
        Intent i = new Intent(getActivity(), OrderDetailPaidActivity.class);
        i.putExtra("EXTRA_ORDER_ID", orderId);
        i.putExtra("EXTRA_FROM_SEARCH_PHONE", true);
        startActivity(i);
    }

    @Override
    public void clickRefundBtn(long orderId) {

    }

    /**
     * Records a statistics event, then opens the IM login screen with a track message built from
     * the order id and code number, serialized to JSON with fastjson.
     */
    @Override
    public void clickConsultationBtn(long orderId, String orderCodeNo) {
        FTStatistics.onEvent(AppContext.getInstance().getApplicationContext(), FTStatistics.STATISTICS_TYPE.MAIN_ORDER_IM);
        Intent intent = new Intent();
        intent.setClass(getActivity(), IMLoginActivity.class);
        TrackMessageEntity item = new TrackMessageEntity(orderId + "", "订单号：" + orderCodeNo, "", "", "", "");
        intent.putExtra("track_message", JSON.toJSONString(item));
        startActivity(intent);

    }

    @Override
    public void clickAfterSaleServiceBtn(long orderId) {

    }

    @Override
    public void clickCommentNowBtn(long orderId) {

    }
}
