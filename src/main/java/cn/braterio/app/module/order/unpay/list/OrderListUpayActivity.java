/*
 * Screen that lists the user's unpaid orders in a list with pull-to-refresh and load-more.
 * onRefresh fetches page 1, falls back to a cached copy when the request fails, and replaces the
 * shared items list. onLoadMore appends the next page, and each response's onAfter tells the list
 * whether more pages may exist. Row actions arrive through OrderListUnPayItemActionListener. Row
 * and pay-now taps open the order detail, consult opens chat with the order number, and delete
 * asks for confirmation, posts the deletion and drops the matching row. Setup, a PayEvent and a
 * tap on the empty-state image all request a refresh through setRefreshing.
 */
package cn.braterio.app.module.order.unpay.list;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.adapter.adapterdelegates.AdapterDelegate;
import cn.braterio.app.common.adapter.adapterdelegates.BaseDelegateListAdapter;
import cn.braterio.app.common.encapsulation.FTStatistics;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.FTUILinearLayoutManager;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;
import cn.braterio.app.model.events.PayEvent;
import cn.braterio.app.module.im.easemob.model.TrackMessageEntity;
import cn.braterio.app.module.im.easemob.ui.IMLoginActivity;
import cn.braterio.app.module.order.action.OrderListUnPayItemActionListener;
import cn.braterio.app.module.order.unpay.detail.OrderDetailUnpayActivity;
import cn.braterio.app.net.FTBaseCallBack;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.model.BaseModelInterface;
import cn.braterio.baseframe.network2.FTBaseResult;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListUpayActivity extends BaseActivity implements
        XRecyclerView.LoadingListener, OrderListUnPayItemActionListener {
    @Bind(R.id.ryList)
    XRecyclerView ryList;

    /**
     * Backing list handed to the adapter and changed in place by the request callbacks. It is
     * final, so the adapter keeps the same reference.
     */
    private final List<BaseModelInterface> items = new ArrayList<>();
    private BaseDelegateListAdapter adapter;
    /**
     * Rows per page. A refresh or page shorter than this turns load-more off.
     */
    private final int pageSize  = 30;
    /**
     * Page number, set to 1 by onRefresh and increased by onLoadMore.
     */
    private int pageIndex;

    @Bind(R.id.noOrderTip)
    FTImageView noOrderTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderlist_unpay);
        // Binding must come after setContentView so the ids resolve, and before initView, which
        // uses the bound views.
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView(){
        ryList.setHasFixedSize(true); // 提高性能
        ryList.setEmptyView(noOrderTip);
        ryList.setLayoutManager(new FTUILinearLayoutManager(this, FTUILinearLayoutManager.VERTICAL, false));
        List<AdapterDelegate> delegates = new ArrayList<>();
        // This is the only delegate, registered with view type 1, so every row goes through it and
        // its taps come back to this activity.
        delegates.add(new OrderListUnpayItemDelegate(1).setActionListener(this));
        adapter = new BaseDelegateListAdapter(items, delegates);
        ryList.setAdapter(adapter);

        ryList.setPullRefreshEnabled(true);
        ryList.setLoadingMoreEnabled(true);
        ryList.setLoadingListener(this);
        // Nothing here calls onRefresh directly, so the first load depends on this call.
        ryList.setRefreshing(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEventAction(PayEvent event) {
        // Posts the refresh to the UI thread, although the subscription already asks for delivery
        // on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ryList.setRefreshing(true);
            }
        });
    }

    @OnClick(R.id.header_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onRefresh() {
        // A refresh always starts again from the first page, so the next onLoadMore asks for page
        // 2.
        pageIndex = 1;

        // The cache key is fixed, so there is a single cached copy of the first page. With
        // REQUEST_FAILED_READ_CACHE, that copy is read back only after the network request fails.
        GetRequest request = OkGo.<OrderListUnpayResult>get("http://m.travelapp.example/f/order/unPay/list")
                .params("pageNo", pageIndex)
                .params("pageSize", pageSize)
                .cacheKey("unpaylist")
                // 请求失败时读取缓存
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .tag(this);

        request.execute(new FTBaseCallBack<OrderListUnpayResult>() {
            @Override
            public void onSuccess(OrderListUnpayResult orderListUnpayResult, Call call, Response response) {
                if(orderListUnpayResult == null)
                    return;

                // Clearing here, not before the request, keeps the old rows visible until new data
                // arrives. A null result leaves them untouched.
                items.clear();
                if (ArrayUtil.isNotEmty(orderListUnpayResult.getData()))
                    items.addAll(orderListUnpayResult.getData());
            }

            @Override
            public void onCacheSuccess(OrderListUnpayResult orderListUnpayResult, Call call) {
                if(orderListUnpayResult == null)
                    return;

                items.clear();
                if (ArrayUtil.isNotEmty(orderListUnpayResult.getData()))
                    items.addAll(orderListUnpayResult.getData());
            }

            @Override
            public void onAfter(OrderListUnpayResult orderListUnpayResult, Exception e) {
                super.onAfter(orderListUnpayResult, e);
                // In OkGo, onAfter follows both success and error, so the spinner stops and the
                // adapter is notified either way.
                ryList.refreshComplete();
                adapter.notifyDataSetChanged();

                // Example: with 30 rows loaded, another page may exist. With 12 rows, or 0 after a
                // failed refresh, load-more is disabled.
                ryList.setNoMore(items.size() < pageSize);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The index advances before the request is sent, and the next refresh resets it to 1.
        pageIndex ++;
        OkGo.<OrderListUnpayResult>get("http://m.travelapp.example/f/order/unPay/list")
                .params("pageNo", pageIndex)
                .params("pageSize", pageSize)
                .tag(this)
                .execute(new FTBaseCallBack<OrderListUnpayResult>() {
                    @Override
                    public void onSuccess(OrderListUnpayResult orderListUnpayResult, Call call, Response response) {
                        if(orderListUnpayResult == null)
                            return;

                        if (ArrayUtil.isNotEmty(orderListUnpayResult.getData())) {
                            // Appends to the rows already shown, without checking for duplicates.
                            items.addAll(orderListUnpayResult.getData());
                        }
                    }

                    @Override
                    public void onAfter(OrderListUnpayResult orderListUnpayResult, Exception e) {
                        super.onAfter(orderListUnpayResult, e);
                        ryList.loadMoreComplete();
                        adapter.notifyDataSetChanged();

                        // Only this page's size decides here. A page of 30 rows keeps load-more
                        // on, while 29 rows, an empty page, a null result or an error turns it
                        // off.
                        if(orderListUnpayResult != null && ArrayUtil.isNotEmty(orderListUnpayResult.getData())
                                && orderListUnpayResult.getData().size() >= pageSize){
                            ryList.setNoMore(false);
                        } else {
                            ryList.setNoMore(true);
                        }
                    }
                });
    }

    /**
     * Tapping the empty-state image retries by starting a refresh.
     */
    @OnClick(R.id.noOrderTip)
    public void clickNoOrderErrTip(FTImageView view){
        ryList.setRefreshing(true);
    }

    @OnClick(R.id.header)
    public void clickHeader(){

    }

    @Override
    public void clickItem(long orderId,int orderStatus) {
        Intent intent = new Intent(this, OrderDetailUnpayActivity.class);
        intent.putExtra("EXTRA_ORDER_ID", orderId);
        startActivity(intent);
    }

    @Override
    public void clickCancelBtn(final long orderId) {
        // Ids of 0 or below are rejected with a toast, and no dialog is shown.
        if(orderId > 0){
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.FTBaseDialog);
            builder.setMessage("确定要删除这个订单么 ？")
                    .setCancelable(true)
                    .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        // The delete request is sent only after the user confirms in the dialog.
                        public void onClick(DialogInterface dialogInterface, int i) {
                            //删除订单--网络
                            PostRequest request = OkGo.<FTBaseResult>post("http://m.travelapp.example/f/order/unPay/delete/" + orderId)
                                    .cacheMode(CacheMode.NO_CACHE);
                            request.execute(new FTBaseCallBack<FTBaseResult>() {
                                @Override
                                public void onSuccess(FTBaseResult ftBaseResult, Call call, Response response) {
                                    // A missing result, a missing err block or a non-zero errCode
                                    // counts as failure, and the list is left as it is.
                                    if(ftBaseResult == null || ftBaseResult.getErr() == null
                                            || ftBaseResult.getErr().getErrCode() != 0){
                                        ToastShow.showMsg("删除订单失败");
                                        return;
                                    }
                                    try {
                                        if(items == null || adapter == null)
                                            return;
                                        // Removes only the first row whose payOrderId matches,
                                        // then refreshes the whole list.
                                        for (int i = 0; i < items.size(); i ++){
                                            BaseModelInterface bmi = items.get(i);
                                            if(bmi != null && bmi instanceof OrderListUnpayItemBean
                                                    && ((OrderListUnpayItemBean) bmi).getPayOrderId() == orderId){
                                                items.remove(i);
                                                break;
                                            }
                                        }
                                        adapter.notifyDataSetChanged();
                                    } catch (Exception ex) {
                                    }
                                }
                            });
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
            // The positive button exists only once the dialog is shown, so its colour is set after
            // show().
            Button btn = alert.getButton(DialogInterface.BUTTON_POSITIVE);
            btn.setTextColor(ContextCompat.getColor(this, R.color.ft_base_color_9d));
        } else {
            ToastShow.showMsg("订单信息错误");
        }
    }

    @Override
    public void clickPaynowBtn(long orderId) {
        Intent intent = new Intent(this, OrderDetailUnpayActivity.class);
        intent.putExtra("EXTRA_ORDER_ID", orderId);
        startActivity(intent);
    }

    @Override
    public void clickConsultationBtn(long pid,String orderIdStr) {
        // Records a statistics event before opening chat.
        FTStatistics.onEvent(AppContext.getInstance().getApplicationContext(), FTStatistics.STATISTICS_TYPE.MAIN_ORDER_IM);

        Intent intent = new Intent();
        intent.setClass(this, IMLoginActivity.class);

        // pid is the row's pay order id. The order number is prefixed with a label, and the other
        // four fields are left empty.
        TrackMessageEntity trackMessage = new TrackMessageEntity(pid + "", "订单号：" + orderIdStr, "", "", "", "");
        // The entity is serialized with fastjson and passed as a string extra under track_message.
        String chatMessageType = JSON.toJSONString(trackMessage);
        intent.putExtra("track_message", chatMessageType);

        startActivity(intent);
    }
}
