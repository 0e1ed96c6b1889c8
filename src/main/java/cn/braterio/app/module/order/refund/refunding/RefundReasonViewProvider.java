/*
 * Supplies the multitype list with rows that each show one refund reason and report taps on it.
 * onCreateViewHolder inflates the row layout and wraps it in an ItemViewHolder, whose constructor
 * binds the reason text view. onBindViewHolder then hands each RefundReasonBean to that holder. A
 * tap passes the reason string to the ActionListener given through setActionListener, which
 * returns the provider so the call can be chained.
 */
package cn.braterio.app.module.order.refund.refunding;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.model.RefundReasonBean;
import cn.braterio.baseframe.common.utils.StringUtils;

import me.drakeet.multitype.ItemViewProvider;

public class RefundReasonViewProvider extends ItemViewProvider<RefundReasonBean, RefundReasonViewProvider.ItemViewHolder> {

    /**
     * Read at tap time, not at bind time, so a listener set after rows are shown still gets their
     * taps; while it is null, taps do nothing.
     */
    private RefundReasonViewProvider.ActionListener actionListener;

    public RefundReasonViewProvider setActionListener(RefundReasonViewProvider.ActionListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }

    @NonNull
    @Override
    protected RefundReasonViewProvider.ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflate the layout, initialize the View Holder.
        View root = inflater.inflate(R.layout.adapter_refund_reason_list_item, parent, false);
        return new RefundReasonViewProvider.ItemViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull RefundReasonViewProvider.ItemViewHolder holder, @NonNull RefundReasonBean item) {
        // Set the item, initialize the holder.
        holder.bindData(item);
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.refund_reason_txt)
        FTTextView reasonTxt;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final RefundReasonBean bean) {
            // A null bean returns early and leaves the row's previous text and click listener in
            // place.
            if (bean == null) {
                return;
            }
            reasonTxt.setText(StringUtils.replaceNull(bean.getReason()));

            // The listener is replaced on every bind, so a recycled row reports the reason of the
            // bean it currently shows.
            reasonTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.clickItem(StringUtils.replaceNull(bean.getReason()));
                    }
                }
            });
        }
    }


    public interface ActionListener {
        void clickItem(String reason);
    }
}
