/*
 * Draws the OrderSimpleBean entries of the shared item list as FTUIOrderItemView rows for the
 * delegate-based adapter. isForViewType claims a position only when it holds an OrderSimpleBean.
 * onCreateViewHolder builds a new row view in code, and onBindViewHolder passes the order to the
 * holder, which fills in the id, code, status, products and action flags. The listener given to
 * setItemActionListener is handed to each row and called when a row is tapped.
 */
package cn.braterio.app.module.order_old.list;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.braterio.app.common.adapter.adapterdelegates.AbsAdapterDelegate;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.model.OrderSimpleBean;
import cn.braterio.app.module.order_old.detail.FTUIOrderItemView;
import cn.braterio.baseframe.model.BaseModelInterface;

import java.util.List;

public class OrderItemDelegate extends AbsAdapterDelegate<List<BaseModelInterface>> {


    /**
     * Each holder reads this when it binds, so it should be set before rows are bound. The setter
     * returns the delegate so calls can be chained.
     */
    private FTUIOrderItemView.ItemActionListener        itemActionListener;

    /**
     * The view type goes to the base class, and the activity passes 1.
     */
    public OrderItemDelegate(int viewType) {
        super(viewType);
    }

    @Override
    public boolean isForViewType(@NonNull List<BaseModelInterface> items, int position) {
        // A position out of range, or any other exception from the list, counts as not this view
        // type instead of failing.
        try{
            return items.get(position) instanceof OrderSimpleBean;

        }catch (Exception e){
        }
        return  false;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        FTUIOrderItemView view = new FTUIOrderItemView(parent.getContext());
        return new OrderItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull List<BaseModelInterface> items, final int position, @NonNull RecyclerView.ViewHolder viewHolder) {
        if(viewHolder   instanceof  OrderItemViewHolder) {
            // When checkNull returns null nothing is bound, and the recycled row keeps what it
            // showed before.
            if(ArrayUtil.checkNull(items, position, BaseModelInterface.class) == null)
                return;
            // The cast depends on isForViewType sending only OrderSimpleBean positions to this
            // delegate.
            OrderSimpleBean order =  (OrderSimpleBean) ArrayUtil.checkNull(items, position, BaseModelInterface.class);
            ((OrderItemViewHolder) viewHolder).bindData(order);
        }
    }



    public OrderItemDelegate setItemActionListener(FTUIOrderItemView.ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
        return this;
    }


    /**
     * As a non-static inner class, each holder reads the delegate's current itemActionListener at
     * bind time.
     */
    class OrderItemViewHolder extends  RecyclerView.ViewHolder{

        FTUIOrderItemView ftuiOrderItemView;

        public OrderItemViewHolder(View itemView) {
            super(itemView);
            ftuiOrderItemView   = (FTUIOrderItemView)itemView;
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final OrderSimpleBean order){
            if(order    == null)    return;
            // A recycled view keeps none of its earlier order's values: without orderInfo the row
            // gets no code, click handler or pay amount, and without a status no status, products
            // or buttons.
            if(order.getOrderInfo() != null){
                // The row's code is the order code turned into a string, and the row listener is
                // attached only on this branch.
                ftuiOrderItemView.setOrderId(order.getOrderInfo().getOrderId(), "" + order.getOrderInfo().getOrderCode())
                        .setItemActionListener(itemActionListener);
                ftuiOrderItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(itemActionListener != null){
                            // A row with orderInfo but no status opens the payment screen, as an unpaid row does.
                            itemActionListener.clickItem(order.getOrderId(), order.getOrderStatus() != null && order.getOrderStatus().getHavePay() == 0);
                        }
                    }
                });
                if(ftuiOrderItemView.getOrderStatusLayout() != null){
                    ftuiOrderItemView.getOrderStatusLayout().setPayAmount(order.getOrderInfo().getPayAmount());
                }

            } else {
                ftuiOrderItemView.setOrderId(order.getOrderId(), null).setOnClickListener(null);
                ftuiOrderItemView.getOrderStatusLayout().setPayAmount(0);
            }
            if(order.getOrderStatus() != null){
                ftuiOrderItemView.setOrderStatus("" + order.getOrderStatus().getOrderStatusName());
                if(order.getOrderItemList() != null){
                    System.currentTimeMillis();
                    // The second argument is true only when haveTravelPaper equals 1.
                    ftuiOrderItemView.setOrderItemList(
                            order.getOrderItemList(),
                            order.getOrderStatus().getHaveTravelPaper() == 1
                    );
                }
                if(ftuiOrderItemView.getOrderStatusLayout() != null){
                    // All flags come from the status except the pay flag, which is set to 0 for
                    // every row.
                    ftuiOrderItemView.getOrderStatusLayout()
                            .setHaveCancel(order.getOrderStatus().getHaveCancel())
                            .setHaveDiscuss(order.getOrderStatus().getHaveDiscuss())
                            .setHaveInfo(order.getOrderStatus().getHaveInfo())
                            .setHavePassport(order.getOrderStatus().getHavePassport())
                            .setHavePay(0)
                            .setHaveRefund(order.getOrderStatus().getHaveRefund());
                }
            } else {
                // With no status, the status text is cleared, the products are shown with the
                // travel-paper flag false, and every action flag is reset to 0.
                ftuiOrderItemView.setOrderStatus(null).setOrderItemList(order.getOrderItemList(), false).getOrderStatusLayout()
                        .setHaveCancel(0).setHaveDiscuss(0).setHaveInfo(0).setHavePassport(0).setHavePay(0).setHaveRefund(0);
            }

        }

    }



}
