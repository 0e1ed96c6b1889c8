/*
 * Shows the user's orders in a paged list with pull-to-refresh, and sends each row action to
 * another screen or to a server call. onCreate binds the views and calls initView, which fills the
 * shared items list from the local database cache, hands it to the adapter and sets the list
 * refreshing. onRefresh replaces items with page 1 from the server and rewrites the cache.
 * onLoadMore appends the next page and adds it to the cache, and undoes its page increment when
 * nothing arrives or the request fails. The item delegate reports taps through the
 * ItemActionListener methods here, which open detail, evaluation, passport or refund screens, or
 * confirm and send a cancel request.
 */
package cn.braterio.app.module.order_old.list;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.adapter.adapterdelegates.AdapterDelegate;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.FTUILinearLayoutManager;
import cn.braterio.app.common.view.FTUINormalHeader;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;
import cn.braterio.app.model.OrderSimpleBean;
import cn.braterio.app.model.message.OrderCancelMessage;
import cn.braterio.app.model.message.OrderListMessage;
import cn.braterio.app.model.result.OrderCancelResult;
import cn.braterio.app.model.result.OrderListResult;
import cn.braterio.app.module.order_old.collect.EvaluateGoodsActivity;
import cn.braterio.app.module.order_old.collect.PassPortListActivity;
import cn.braterio.app.module.order_old.detail.FTUIOrderItemView;
import cn.braterio.app.module.order_old.detail.OrderDetailActivity;
import cn.braterio.app.module.order_old.detail.OrderDetailPaidActivity;
import cn.braterio.app.module.order_old.refund.RefundActivity;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.FTDB;
import cn.braterio.baseframe.model.BaseModelInterface;
import cn.braterio.baseframe.model.ProcessResult;
import cn.braterio.baseframe.network.FTNet;

import com.android.volley.toolbox.MessageRequest;
import com.litesuits.android.async.SimpleTask;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListActivity extends BaseActivity implements FTUINormalHeader.BtnLeftActionListener, XRecyclerView.LoadingListener, FTUIOrderItemView.ItemActionListener {


    @Bind(R.id.header)
    FTUINormalHeader            header;

    @Bind(R.id.ryList)
    XRecyclerView               ryList;

    @Bind(R.id.noOrderTip)
    FTImageView noOrderTip;

    /**
     * The adapter reads the same items object, so each change to items needs a notify call on this
     * adapter before the rows update.
     */
    private OrderListAdapter    adapter;

    /**
     * Shared with the adapter by reference: refresh clears and refills it, load-more appends to
     * it, and a successful cancel removes one row.
     */
    private List<BaseModelInterface>    items;

    /**
     * The page last requested. Refresh sets it to 1, load-more increments it before sending, and
     * load-more decrements it again when that page is empty or fails, so the next load-more asks
     * for the same page.
     */
    private int pageIndex;

    /**
     * Built during field initialisation, while pageIndex is still 0. The same message object is
     * reused for every list request, and each request first sets its page through setPageIndex.
     */
    private OrderListMessage orderListMessage = new OrderListMessage(pageIndex);



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks up the views it
        // contains.
        setContentView(R.layout.old_activity_myorderlist);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void initView(){
        this.header.setBtnLeftActionListener(this);

        ryList.setHasFixedSize(true);
        // noOrderTip is shown when the list is empty, and tapping it starts a refresh through
        // clickNoOrderErrTip.
        ryList.setEmptyView(noOrderTip);
        ryList.setLayoutManager(new FTUILinearLayoutManager(this, LinearLayoutManager.VERTICAL,false ));

        items   = new ArrayList<>();
        // Orders cached by an earlier successful load fill the list right away, before any server
        // reply, read synchronously from the database named by AppContext.
        List<OrderSimpleBean> orders = FTDB.create(getApplicationContext(), AppContext.getInstance().getDbName(), false).findAll(OrderSimpleBean.class);
        items.addAll(orders);

        List<AdapterDelegate> adapterDelegates = new ArrayList<>();
        // A single delegate for view type 1 draws every OrderSimpleBean row and reports row taps
        // back to this activity.
        adapterDelegates.add(new OrderItemDelegate(1).setItemActionListener(MyOrderListActivity.this));
        adapter = new OrderListAdapter(items, adapterDelegates);
        ryList.setAdapter(adapter);

        ryList.setPullRefreshEnabled(true);
        ryList.setLoadingMoreEnabled(true);
        ryList.setLoadingListener(this);

        // Puts the list into its refreshing state at start-up, as tapping the empty view also
        // does.
        ryList.setRefreshing(true);

    }



    @Override
    public void onHeaderBtnLeftClick(View v) {
        finish();
    }

    /**
     * Gives the header a debounced click handler that does nothing; the back button is handled by
     * onHeaderBtnLeftClick.
     */
    @OnClick(cn.braterio.app.R.id.header)
    public void clickHeader(){}


    /***** order actions start *****/

    @Override
    public void onRefresh() {
        ToastShow.showDebugMsg("onRefresh");
        // Refresh always restarts from page 1, and a successful reply replaces everything loaded
        // so far.
        pageIndex   = 1;
        orderListMessage.setPageIndex(pageIndex);
        // On success the rows are replaced; finish then ends the refresh indicator and redraws the
        // whole list.
        FTNet.PostToTagQueue(new MessageRequest(orderListMessage, new BaseListener<OrderListResult>() {
            @Override
            public void success(final OrderListResult result) {
                // A null result leaves both items and the cache untouched.
                if(result    == null)   return;
                // An empty page clears the list so the empty view can appear, and load-more keeps
                // whatever enabled state it had before.
                if(ArrayUtil.isEmty(result.getOrderList())){
                    items.clear();
                }else {
                    // Copies each order's id out of its orderInfo, so that getBean and the cancel
                    // handler, which compare getOrderId, can find the row.
                    for (OrderSimpleBean order : result.getOrderList()) {
                        if(order.getOrderInfo() != null){
                            order.setOrderId(order.getOrderInfo().getOrderId());
                        }
                    }
                    items.clear();
                    items.addAll(result.getOrderList());

                    // A full page, with a size at least the message's page size, keeps load-more
                    // on, and a shorter page turns it off. For example, with a page size of 10,
                    // ten orders keep it on and seven turn it off.
                    if(result.getOrderList().size() >= orderListMessage.getPageSize()){
                        ryList.setLoadingMoreEnabled(true);
                    }else {
                        ryList.setLoadingMoreEnabled(false);
                    }
                }


                // Rewrites the cache off the main thread: all cached orders are deleted, then this
                // page is saved, so the cache holds only the first page.
                new SimpleTask<String>(){
                    @Override
                    protected String doInBackground() {
                        FTDB.create(getApplicationContext(), AppContext.getInstance().getDbName(), false).deleteAll(OrderSimpleBean.class);
                        FTDB.create(getApplicationContext(), AppContext.getInstance().getDbName(), false).saveAll(result.getOrderList());
                        return null;
                    }
                }.execute();

            }

            @Override
            public void finish() {
                super.finish();
                // Checks the view reference for null before ending the refresh indicator.
                if(ryList != null){
                    ryList.refreshComplete();
                }
                // Any exception thrown while notifying the adapter is only printed.
                try {
                    adapter.notifyDataSetChanged();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }));
    }

    @Override
    public void onLoadMore() {
        ToastShow.showDebugMsg("onLoadMore");
        // Incremented before sending. For example, after a refresh at page 1 this asks for page 2,
        // and an empty or failed reply steps back to 1.
        pageIndex ++;
        orderListMessage.setPageIndex(pageIndex);
        FTNet.PostToTagQueue(new MessageRequest(orderListMessage, new BaseListener<OrderListResult>() {
            @Override
            public void success(final OrderListResult result) {
                if(result == null || ArrayUtil.isEmty(result.getOrderList())){
                    pageIndex--;
                }else {
                    // Index of the first appended row: with 10 rows loaded, the new rows start at
                    // index 10.
                    int oldsize = items.size();
                    for (OrderSimpleBean order : result.getOrderList()) {
                        if(order.getOrderInfo() != null){
                            order.setOrderId(order.getOrderInfo().getOrderId());
                        }
                    }
                    items.addAll(result.getOrderList());
                    // Only the appended range is reported as inserted; rows above oldsize stay as they are.
                    adapter.notifyItemRangeInserted(oldsize,result.getOrderList().size());
                    if(result.getOrderList().size() >= orderListMessage.getPageSize()){
                        ryList.setLoadingMoreEnabled(true);
                    }else {
                        ryList.setLoadingMoreEnabled(false);
                    }
                    // Saves only the new page, so the cached earlier pages stay.
                    new SimpleTask<String>(){
                        @Override
                        protected String doInBackground() {
                            FTDB.create(getApplicationContext(), AppContext.getInstance().getDbName(), false).saveAll(result.getOrderList());
                            return null;
                        }
                    }.execute();

                }
            }

            // error and failure both step the page back so that the next load-more asks for the
            // same page again.
            @Override
            public void error(String orgMsg) {
                super.error(orgMsg);
                pageIndex--;
            }

            @Override
            public void failure(ProcessResult errorResult) {
                super.failure(errorResult);
                pageIndex--;
            }

            @Override
            public void finish() {
                super.finish();
                // Ends the load-more indicator after the request ends.
                if(ryList != null) {
                    ryList.loadMoreComplete();
                }
            }
        }));
    }

    @OnClick(R.id.noOrderTip)
    public void clickNoOrderErrTip(FTImageView view) {
        // Tapping the empty-state image puts the list back into its refreshing state.
        ryList.setRefreshing(true);
    }

    /**
     * Searches items in order for the first OrderSimpleBean with this id, and returns null when
     * none matches.
     */
    private OrderSimpleBean getBean(long orderId){
        for (BaseModelInterface item : items){
            if(item instanceof OrderSimpleBean){
                OrderSimpleBean bean    = (OrderSimpleBean)item;
                if( bean.getOrderId() == orderId){
                    return bean;
                }
            }
        }
        return null;
    }


    /***** order actions end *****/
    @Override
    public void clickItem(long orderId, boolean isUnpayed) {
        // When the flag is true the tap opens OrderDetailPaidActivity. Otherwise it goes through
        // clickPaynowBtn, which opens OrderDetailActivity.
        if(isUnpayed){
            Intent it   = new Intent(this, OrderDetailPaidActivity.class);
            it.putExtra("EXTRA_ORDER_ID", orderId);
            startActivity(it);
            return;
        }

        //待支付订单，点击后进入付款页
        clickPaynowBtn(orderId);

    }

    /**
     * Consultation and complaint taps do nothing on this screen.
     */
    @Override
    public void clickConsultationBtn(long orderId, String inputContent) {

    }

    @Override
    public void clickComplaintBtn(long orderId, String inputContent) {

    }

    //我的行程
    @Override
    public void clickItineraryInvoiceBtn(long orderId) {
        // Opens the same detail screen as a tapped row whose flag is true.
        Intent it   = new Intent(this, OrderDetailPaidActivity.class);
        it.putExtra("EXTRA_ORDER_ID", orderId);
        startActivity(it);

    }

    @Override
    public void clickCancelBtn(final long orderId) {

        // An id of zero or less is refused with a toast before any dialog is built.
        if(orderId <= 0){
            ToastShow.showMsg("订单信息错误");
            return;
        }
        AlertDialog.Builder  buddler    = new AlertDialog.Builder(this, R.style.FTBaseDialog);
        buddler.setMessage("确定要删除这个订单么 ？")
                .setCancelable(true)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The cancel request goes through FTNet.Post, not the tag queue used by
                        // the list requests. Only success is overridden here.
                        FTNet.Post(new MessageRequest(new OrderCancelMessage(orderId), new BaseListener<OrderCancelResult>() {
                            @Override
                            public void success(OrderCancelResult result) {
                                // A message status of 1 counts as cancelled: the order is deleted
                                // from the cache by its orderId column and removed from items. Any
                                // other result, including null, shows a failure toast.
                                if(result != null && result.getMsgStatus() == 1){
                                    FTDB.create(getApplicationContext(), AppContext.getInstance().getDbName(), false).deleteWhere(OrderSimpleBean.class, "orderId", "" + orderId);
                                    try {
                                        if(items != null && adapter != null){
                                            // Same search as getBean, but it keeps the index so
                                            // that the row can be removed by position.
                                            int index    = -1;
                                            for (int i = 0; i < items.size(); i++) {
                                                BaseModelInterface m =   items.get(i);
                                                if(m != null && m instanceof OrderSimpleBean){
                                                    if(((OrderSimpleBean)m).getOrderId() == orderId){
                                                        index = i;
                                                        break;
                                                    }
                                                }
                                            }
                                            items.remove(index);
                                        }
                                        // Redraws the whole list instead of reporting one removed
                                        // position.
                                        adapter.notifyDataSetChanged();
                                    }catch (Exception e){}
                                }else {
                                    ToastShow.showMsg("取消订单失败");
                                }
                            }
                        }));
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        AlertDialog dialog  = buddler.create();
        dialog.show();
    }

    @Override
    public void clickCommentNowBtn(long orderId) {
        Intent it   = new Intent(this, EvaluateGoodsActivity.class);
        it.putExtra("EXTRA_ORDER_ID", orderId);
        startActivity(it);
    }

    @Override
    public void clickCompleteInfoBtn(long orderId) {
        Intent it   = new Intent(this, OrderDetailPaidActivity.class);
        it.putExtra("EXTRA_ORDER_ID", orderId);
        startActivity(it);
    }

    @Override
    public void clickCompletePassportInfoBtn(long orderId) {
        Intent it   = new Intent(this, PassPortListActivity.class);
        it.putExtra("EXTRA_ORDER_ID", orderId);
        // Started for a result using PassPortListActivity's own request code.
        startActivityForResult(it,PassPortListActivity.KEY_REQUEST_CODE);
    }

    @Override
    public void clickDrawbackBtn(long orderId) {
        Intent it   = new Intent(this, RefundActivity.class);
        it.putExtra("EXTRA_ORDER_ID", orderId);
        // Started for a result using RefundActivity's own request code.
        startActivityForResult(it,RefundActivity.KEY_REQUEST_CODE);
    }

    @Override
    public void clickPaynowBtn(long orderId) {
        Intent it   = new Intent(this, OrderDetailActivity.class);
        it.putExtra("EXTRA_ORDER_ID", orderId);
        startActivity(it);
    }
}
