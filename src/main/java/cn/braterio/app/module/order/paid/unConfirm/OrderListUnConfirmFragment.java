/*
 * Shows the user's paid orders awaiting confirmation as a list with pull-to-refresh and load-more.
 * initView wires the list, the empty-state image and a single row delegate to a shared items list,
 * then starts a refresh. onRefresh fetches page 1 and replaces items, onLoadMore fetches the next
 * page and appends, and each request's onAfter redraws the list and decides whether more pages
 * exist. Row taps and buttons come back through the action listener methods, which open the order
 * detail, the chat login or the refund screen.
 */
package cn.braterio.app.module.order.paid.unConfirm;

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
import cn.braterio.app.module.order.action.OrderListUnConfirmItemActionListener;
import cn.braterio.app.module.order.paid.detail.OrderDetailPaidActivity;
import cn.braterio.app.module.order.paid.list.OrderListPaidResult;
import cn.braterio.app.module.order_old.refund.RefundActivity;
import cn.braterio.app.net.FTBaseCallBack;
import cn.braterio.baseframe.BaseFragment;
import cn.braterio.baseframe.model.BaseModelInterface;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OrderListUnConfirmFragment extends BaseFragment implements XRecyclerView.LoadingListener,
    OrderListUnConfirmItemActionListener {

    private BaseDelegateListAdapter adapter;
    /**
     * The fragment owns this list and the adapter reads it directly, so every change must be
     * followed by notifyDataSetChanged, which each request's onAfter does.
     */
    private final List<BaseModelInterface> items = new ArrayList<>();

    @Bind(R.id.ryList)
    XRecyclerView ryList;
    @Bind(R.id.noOrderTip)
    FTImageView noOrderTip;

    /**
     * Page number last requested. onRefresh resets it to 1, and it is raised by one before each
     * load-more request.
     */
    private int pageIndex;
    /**
     * Used both as the requested page size and as the threshold for deciding that no further pages
     * exist.
     */
    private final int pageSize = 30;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        // 设置Recyclerview性能，提高处理速度
        ryList.setHasFixedSize(true);

        // noOrderTip also serves as a reload button through clickNoOrderErrTip.
        ryList.setEmptyView(noOrderTip);

        // 设置RecyclerView排列方式为竖直方向
        FTUILinearLayoutManager linearLayoutManager = new FTUILinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        ryList.setLayoutManager(linearLayoutManager);

        List<AdapterDelegate> delegates = new ArrayList<>();
        // One delegate handles every row, and 2 is its view type in the adapter.
        delegates.add(new OrderListUnConfirmItemDelegate(2).setActionListener(this));

        adapter = new BaseDelegateListAdapter(items, delegates);

        ryList.setAdapter(adapter);

        // 初始化下拉刷新相关参数
        ryList.setPullRefreshEnabled(true);
        ryList.setLoadingMoreEnabled(true);
        // 设置下拉刷新相关接口
        ryList.setLoadingListener(this);
        // Called after setLoadingListener so the refresh it starts reaches onRefresh and loads the
        // first page.
        ryList.setRefreshing(true);

    }

    // 开始刷新列表的动作
    @Override
    public void onRefresh() {
        pageIndex = 1;
        // Fetches the first page of orders with status 2. If the network request fails, the copy
        // saved under the cache key is read instead.
        GetRequest getRequest = OkGo.get("https://m.travelapp.example/f/order/pay/list")
            .params("pageNo", pageIndex)
            .params("pageSize", pageSize)
            .params("orderStatus", 2)
            .cacheKey("paylist_unconfirm")
            .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        getRequest.tag(this).execute(new FTBaseCallBack<OrderListPaidResult>() {
            @Override
            public void onSuccess(OrderListPaidResult orderListResult, Call call, Response response) {
                // A null result keeps the previously shown items.
                if (orderListResult == null) {
                    return;
                }
                items.clear();
                if (ArrayUtil.isNotEmty(orderListResult.getData())) {
                    items.addAll(orderListResult.getData());
                }
            }

            @Override
            public void onCacheSuccess(OrderListPaidResult orderListResult, Call call) {
                if (orderListResult == null) {
                    return;
                }
                // The cached page replaces the list, just as a network result would.
                items.clear();
                if (ArrayUtil.isNotEmty(orderListResult.getData())) {
                    items.addAll(orderListResult.getData());
                }
            }

            @Override
            public void onAfter(OrderListPaidResult o, Exception e) {
                super.onAfter(o, e);
                ryList.refreshComplete();
                adapter.notifyDataSetChanged();
                // No-more is set when the whole list is shorter than one page. For example, 12
                // items after a refresh stop load-more, while 30 allow it.
                ryList.setNoMore(items.size() < pageSize);
            }
        });
    }

    // 开始加载列表更多的动作
    @Override
    public void onLoadMore() {
        pageIndex++;
        // Same query as onRefresh for the next page, but without the cache settings, so a failure
        // falls back to nothing cached.
        GetRequest getRequest = OkGo.get("https://m.travelapp.example/f/order/pay/list")
            .params("pageNo", pageIndex)
            .params("pageSize", pageSize)
            .params("orderStatus", 2);
        getRequest.tag(this).execute(new FTBaseCallBack<OrderListPaidResult>() {
            @Override
            public void onSuccess(OrderListPaidResult orderListResult, Call call, Response response) {
                if (orderListResult == null) {
                    return;
                }
                if (ArrayUtil.isNotEmty(orderListResult.getData())) {
                    items.addAll(orderListResult.getData());
                }
            }

            @Override
            public void onAfter(OrderListPaidResult o, Exception e) {
                super.onAfter(o, e);
                ryList.loadMoreComplete();
                adapter.notifyDataSetChanged();

                // Unlike onRefresh, this judges the returned page alone. A full page of 30 keeps
                // load-more on, while a shorter page, an empty one or a failed request (o is null)
                // ends it.
                if (o != null && ArrayUtil.isNotEmty(o.getData()) && o.getData().size() >= pageSize) {
                    ryList.setNoMore(false);
                } else {
                    ryList.setNoMore(true);
                }
            }
        });
    }

    @OnClick(R.id.noOrderTip)
    public void clickNoOrderErrTip(FTImageView view) {
        // Tapping the empty-state image restarts the refresh, which reloads page 1.
        ryList.setRefreshing(true);
    }

    @Override
    public void clickItem(long orderId, int orderStatus) {
        Intent intent = new Intent(getActivity(), OrderDetailPaidActivity.class);
        // Only the order id is passed on; orderStatus is not used here.
        intent.putExtra("EXTRA_ORDER_ID", orderId);
        startActivity(intent);
    }

    @Override
    public void clickConsultationBtn(long orderId, String codeStr) {
        // Records the consultation tap as a statistics event before opening the chat.
        FTStatistics.onEvent(AppContext.getInstance().getApplicationContext(), FTStatistics.STATISTICS_TYPE.MAIN_ORDER_IM);

        Intent intent = new Intent();
        intent.setClass(getActivity(), IMLoginActivity.class);
        // The order id becomes the entity's first field and the order code its label. The entity
        // travels to the chat screen as a JSON string under "track_message".
        TrackMessageEntity entity = new TrackMessageEntity(orderId + "", "订单号：" + codeStr, "", "", "", "");
        intent.putExtra("track_message", JSON.toJSONString(entity));
        startActivity(intent);
    }

    @Override
    public void clickRefundBtn(long orderId) {
        Intent intent = new Intent(getActivity(), RefundActivity.class);
        intent.putExtra("EXTRA_ORDER_ID", orderId);
        startActivityForResult(intent, RefundActivity.KEY_REQUEST_CODE);
    }

    @Override
    public void clickScheduleBtn(long orderId) {

    }
}
