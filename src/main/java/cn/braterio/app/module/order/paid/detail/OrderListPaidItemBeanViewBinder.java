/*
 * Shows orders awaiting a review as rows in a multi-type list. onCreateViewHolder inflates one row
 * layout, and the ViewHolder constructor fills the view fields through ButterKnife.
 * onBindViewHolder then passes each item to bindData. Taps on the comment button go to the Actions
 * callback set on the binder, which every holder reads through the outer instance.
 */
package cn.braterio.app.module.order.paid.detail;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.adapter.multitype.ItemViewBinder;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.module.order.paid.list.OrderListPaidItemBean;
import cn.braterio.baseframe.common.utils.StringUtils;

/**
 * 待评价清单的Binder
 */
public class OrderListPaidItemBeanViewBinder extends ItemViewBinder<OrderListPaidItemBean, OrderListPaidItemBeanViewBinder.ViewHolder> {

    /**
     * Callbacks the hosting screen supplies to react to taps on a row's order.
     */
    public interface Actions {
        void onClick2Comment(OrderListPaidItemBean item);
        void onClick2Order(OrderListPaidItemBean item);
    }

    /**
     * Read at click time, not at bind time, so setting it after rows are bound still takes effect.
     * While it is null, taps are ignored.
     */
    private Actions actions;

    public Actions getActions() {
        return actions;
    }

    public OrderListPaidItemBeanViewBinder setActions(Actions actions) {
        this.actions = actions;
        return this;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself, but the parent is
        // still passed so the row's layout params are resolved.
        View root = inflater.inflate(R.layout.item_comment_wait, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull OrderListPaidItemBean item) {
        holder.bindData(item);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.pro_title_1) FTTextView proTitle1;
        @Bind(R.id.service_date_1) FTTextView serviceDate1;
        @Bind(R.id.btn_comment_1) FTTextView btnComment1;

        ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }

        void bindData(final OrderListPaidItemBean item){
            // A null item returns early and leaves the row showing whatever was bound to it
            // before.
            if (item == null) return;
            proTitle1.setText(StringUtils.replaceNull(item.getProductName()));
            serviceDate1.setText(StringUtils.replaceNull(item.getServiceDate()));

            // A new listener is set on every bind, so a recycled button always reports the item it
            // currently shows.
            btnComment1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (actions != null) actions.onClick2Comment(item);
                }
            });
        }
    }
}
