/*
 * Adapter delegate that draws unpaid-order rows in a RecyclerView. isForViewType claims positions
 * holding an OrderListUnpayItemBean, onCreateViewHolder wraps a new FTUIOrderItemView, and
 * onBindViewHolder passes the bean to the holder. The holder fills in the order id, the status
 * text, the product rows and the amount, then shows or hides the consult, pay-now and delete
 * buttons depending on whether the order is invalid. Taps go to the listener set through
 * setActionListener, which should be set before rows are bound, because the button handlers are
 * attached only when the listener is non-null at bind time.
 */
package cn.braterio.app.module.order.unpay.list;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.braterio.app.common.adapter.adapterdelegates.AbsAdapterDelegate;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.util.HtmlCompat;
import cn.braterio.app.module.order.FTUIOrderItemView;
import cn.braterio.app.module.order.FTUIOrderStatusLayout;
import cn.braterio.app.module.order.action.OrderListUnPayItemActionListener;
import cn.braterio.baseframe.model.BaseModelInterface;

import java.util.List;

public class OrderListUnpayItemDelegate extends AbsAdapterDelegate<List<BaseModelInterface>> {

    @Override
    public boolean isForViewType(@NonNull List<BaseModelInterface> items, int position) {
        // Any exception from get, such as one from an out-of-range position, makes the delegate
        // decline the position instead of crashing.
        try {
            return items.get(position) instanceof OrderListUnpayItemBean;
        }catch (Exception ex){
            return false;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new OrderItemViewHolder(new FTUIOrderItemView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull List<BaseModelInterface> items, final int position, @NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof OrderItemViewHolder) {
            // Returns early when checkNull gives null for this position. The value is then fetched
            // again and cast, which works because isForViewType matched only
            // OrderListUnpayItemBean here.
            if (ArrayUtil.checkNull(items, position, BaseModelInterface.class) == null) return;
            final OrderListUnpayItemBean order = (OrderListUnpayItemBean) ArrayUtil.checkNull(items, position, BaseModelInterface.class);
            ((OrderItemViewHolder) holder).bindData(order);
        }
    }

    public OrderListUnpayItemDelegate(int viewType) {
        super(viewType);
    }

    class OrderItemViewHolder extends RecyclerView.ViewHolder {
        FTUIOrderItemView ftuiOrderItemView;

        public OrderItemViewHolder(View itemView) {
            super(itemView);

            // onCreateViewHolder always builds the holder around an FTUIOrderItemView, so this
            // cast holds.
            ftuiOrderItemView = (FTUIOrderItemView) itemView;
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final OrderListUnpayItemBean order) {
            if (order == null)
                return;

            // Unlike the buttons below, the row click checks the listener when tapped, and passes
            // -1 as the status argument.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        listener.clickItem(order.getPayOrderId(),-1);
                    }
                }
            });

            // The string concatenation turns a null code string into the text "null".
            ftuiOrderItemView.setOrderId(order.getPayOrderId(),"" + order.getPayCodeStr());
            // Invalid orders show a grey closed label, and all others show the pending-payment
            // text.
            ftuiOrderItemView.setOrderStatus(order.isInvalid() ?
                    HtmlCompat.fromHtml("<font color='#585858'>已关闭</font>") : "待付款");
            ftuiOrderItemView.setInvalid(order.isInvalid());
            // Product rows are set only when the bean carries a list.
            if(order.getList() != null){
                ftuiOrderItemView.setOrderItemList(order.getList(), order.isInvalid());
            }

            FTUIOrderStatusLayout orderStatusLayout =  ftuiOrderItemView.getOrderStatusLayout();
            if(orderStatusLayout != null){
                orderStatusLayout.setPayAmount(order.getTotal());
                // A valid order shows consult and pay-now. A closed order shows only delete.
                orderStatusLayout.getOrderConsultationBtn().setVisibility(order.isInvalid() ?
                        View.GONE : View.VISIBLE);
                orderStatusLayout.getOrderPaynowBtn().setVisibility(order.isInvalid() ?
                        View.GONE : View.VISIBLE);
                orderStatusLayout.getOrderDelBtn().setVisibility(order.isInvalid() ?
                        View.VISIBLE : View.GONE);
                if(listener != null){
                    orderStatusLayout.getOrderConsultationBtn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.clickConsultationBtn(order.getPayOrderId(),order.getPayCodeStr());
                        }
                    });
                    orderStatusLayout.getOrderPaynowBtn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.clickPaynowBtn(order.getPayOrderId());
                        }
                    });
                    // The delete button reports through clickCancelBtn, and the activity turns
                    // that into a confirmed deletion.
                    orderStatusLayout.getOrderDelBtn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.clickCancelBtn(order.getPayOrderId());
                        }
                    });
                }
            }
        }
    }

    /**
     * One listener is shared by every holder of this delegate, and the inner holder class reads it
     * directly.
     */
    private OrderListUnPayItemActionListener listener;

    /**
     * Returns this so the call can be chained onto the constructor, as the activity does.
     */
    public OrderListUnpayItemDelegate setActionListener(OrderListUnPayItemActionListener listener) {
        this.listener = listener;
        return this;
    }
}
