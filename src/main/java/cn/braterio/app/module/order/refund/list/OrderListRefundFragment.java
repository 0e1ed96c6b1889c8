/*
 * Loads refund records page by page from the server and shows them in a pull-to-refresh list. Both
 * requests write into the shared items list that the delegate adapter reads, then notify the
 * adapter in onAfter. A refresh restarts at page 1 and replaces items, falling back to a cached
 * copy when the request fails, while load more asks for the next page and appends. Row taps open
 * the refund detail screen with the matching bean, and the consult action opens IMLoginActivity.
 */
package cn.braterio.app.module.order.refund.list;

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
import cn.braterio.app.module.order.action.OrderListRefundItemActionListener;
import cn.braterio.app.module.order.refund.refunding.RefundDetailActivity;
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
 * @Title: 订单列表-退款
 */
public class OrderListRefundFragment extends BaseFragment implements XRecyclerView.LoadingListener, OrderListRefundItemActionListener {

    @Bind(R.id.ryList) XRecyclerView ryList;
    @Bind(R.id.noOrderTip) FTImageView noOrderTip;
    private BaseDelegateListAdapter adapter;
    /**
     * This single list instance is shared with the adapter, so it is cleared and refilled in place
     * rather than reassigned.
     */
    private final List<BaseModelInterface> items = new ArrayList<>();
    /**
     * Page number last requested: it is 1 after a refresh and is incremented before each load-more
     * request.
     */
    private int pageIndex;//当前页
    private final int pageSize = 30;//每页显示条数


    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orderlist_paid_common, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {

        ryList.setHasFixedSize(true);
        // The list shows this image when it has no rows, and the image also works as a retry
        // button through clickNoOrderErrTip.
        ryList.setEmptyView(noOrderTip);
        FTUILinearLayoutManager layoutManager = new FTUILinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        ryList.setLayoutManager(layoutManager);
        List<AdapterDelegate> delegates = new ArrayList<>();
        // One delegate renders every OrderListRefundItemBean row and reports clicks back to this
        // fragment.
        delegates.add(new OrderListRefundItemDelegate(2).setActionListener(this));
        adapter = new BaseDelegateListAdapter(items, delegates);
        ryList.setAdapter(adapter);
        ryList.setPullRefreshEnabled(true);
        ryList.setLoadingMoreEnabled(true);
        ryList.setLoadingListener(this);
        // Puts the list into its refreshing state for the first load, after the loading listener
        // has been attached.
        ryList.setRefreshing(true);
    }

    @Override public void onRefresh() {

        pageIndex = 1;
        OkGo.get("https://m.travel-app.example/f/refund/list")
          .params("pageNo", pageIndex)
          .params("pageSize", pageSize)
          .cacheKey("paylist_refund")
          .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
          .tag(this)
          .execute(new FTBaseCallBack<OrderListRefundResult>() {

              @Override public void onSuccess(OrderListRefundResult data, Call call, Response response) {
                  // A null result keeps the old rows, while a result with an empty list clears
                  // them and leaves the empty view showing.
                  if (data == null) {
                      return;
                  }
                  items.clear();
                  if (ArrayUtil.isNotEmty(data.getData())) {
                      items.addAll(data.getData());
                  }
              }

              // Applies the same replacement as onSuccess, using the cached result.
              @Override public void onCacheSuccess(OrderListRefundResult data, Call call) {
                  if (data == null) {
                      return;
                  }
                  items.clear();
                  if (ArrayUtil.isNotEmty(data.getData())) {
                      items.addAll(data.getData());
                  }
              }


              // Runs after success, cache or failure, so in each case the refresh indicator is
              // stopped and the adapter is told about whatever items now holds.
              @Override public void onAfter(@Nullable OrderListRefundResult data, @Nullable Exception e) {
                  super.onAfter(data, e);
                  ryList.refreshComplete();
                  adapter.notifyDataSetChanged();
                  // End of data is judged from the total row count. For example, 12 rows is less
                  // than 30 and turns load more off, while exactly 30 leaves it on.
                  ryList.setNoMore((items.size() < pageSize));
              }

          });
    }

    @Override public void onLoadMore() {

        // Moves to the next page before requesting it; this request has no cache fallback.
        pageIndex += 1;
        OkGo.get("https://m.travel-app.example/f/refund/list")
            .params("pageNo", pageIndex)
            .params("pageSize", pageSize)
            .tag(this)
            .execute(new FTBaseCallBack<OrderListRefundResult>() {

                @Override public void onSuccess(OrderListRefundResult data, Call call, Response response) {
                    if (data == null) {
                        return;
                    }
                    // Appends to the rows already shown; nothing is cleared here.
                    if (ArrayUtil.isNotEmty(data.getData())) {
                        items.addAll(data.getData());
                    }
                }

                @Override public void onAfter(@Nullable OrderListRefundResult data, @Nullable Exception e) {
                    super.onAfter(data, e);
                    ryList.loadMoreComplete();
                    adapter.notifyDataSetChanged();
                    // More pages are expected only when this page came back full. A page of 30
                    // rows keeps load more on, while 29 rows, an empty page, a null result or a
                    // failure turns it off.
                    if (data != null && ArrayUtil.isNotEmty(data.getData()) && data.getData().size() >= pageSize) {
                        ryList.setNoMore(false);
                    }else {
                        ryList.setNoMore(true);
                    }
                }
            });
    }

    @OnClick(R.id.noOrderTip) public void clickNoOrderErrTip(FTImageView view) {
        // Puts the list back into its refreshing state, as initView does for the first load.
        ryList.setRefreshing(true);
    }

    /**
     * Scans items in order for the refund bean with this id, skipping rows of other types, and
     * returns null when none matches.
     */
    private OrderListRefundItemBean getBean(long id) {
        for (BaseModelInterface obj : items) {
            if (obj instanceof OrderListRefundItemBean) {
                OrderListRefundItemBean bean = (OrderListRefundItemBean)obj;
                if (bean.getIdX() == id) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * Records a statistics event, then opens IMLoginActivity with a JSON track message built from
     * the id as text and a label holding the order number.
     */
    @Override public void clickConsultationBtn(long id, String orderNo) {

        FTStatistics.onEvent(AppContext.getInstance().getApplicationContext(), FTStatistics.STATISTICS_TYPE.MAIN_ORDER_IM);
        Intent it = new Intent();
        it.setClass(getActivity(), IMLoginActivity.class);
        it.putExtra("track_message", JSON.toJSONString(
          new TrackMessageEntity("" + id, "订单号：" + orderNo, "", "", "", "")));
        startActivity(it);
    }

    /**
     * Passes the refund id and the bean found by getBean, which may be null, to
     * RefundDetailActivity as extras.
     */
    @Override public void clickItem(long id, int status) {
        Intent intent = new Intent(getActivity(), RefundDetailActivity.class);
        intent.putExtra("KEY_REFUND_ID", id);
        intent.putExtra("KEY_REFUND_DETAIL", getBean(id));
        startActivity(intent);
    }
}
