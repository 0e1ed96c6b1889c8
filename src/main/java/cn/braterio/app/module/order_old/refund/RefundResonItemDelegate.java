/*
 * Adapter delegate that draws refund-reason rows inside a mixed list of BaseModelInterface items.
 * isForViewType claims a position only when its item is a RefundReasonBean. onCreateViewHolder
 * inflates the row and ItemViewHolder binds its text view, then onBindViewHolder passes the bean
 * to bindData. Tapping a row's text sends the reason's id and bean to the ActionListener given to
 * setActionListener, which returns the delegate so calls can be chained.
 */
package cn.braterio.app.module.order_old.refund;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.adapter.adapterdelegates.AbsAdapterDelegate;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.model.RefundReasonBean;
import cn.braterio.baseframe.model.BaseModelInterface;

import java.util.List;

public class RefundResonItemDelegate extends AbsAdapterDelegate<List<BaseModelInterface>> {

    /**
     * Read when a tap happens, not at bind time, so a listener set after rows are bound still gets
     * clicks; while it is null, taps do nothing.
     */
    private ActionListener actionListener;
    public interface ActionListener{
        void clickItem(long resonId, RefundReasonBean reasonBean);
    }

    public RefundResonItemDelegate(int viewItemType) {
        super(viewItemType);
    }

    public RefundResonItemDelegate setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }

    @Override
    public boolean isForViewType(@NonNull List<BaseModelInterface> list, int position) {
        // An out-of-range position, or any other exception from the lookup, is swallowed and gives
        // false, so this delegate just does not claim that row.
        try {
            BaseModelInterface baseModel = list.get(position);
            return ((baseModel instanceof RefundReasonBean));
        } catch (Exception e) {

        }
        return false;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // Inflated with a null parent, so the row is created unattached and the adapter adds it to
        // the list itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.old_adapter_refund_reason_list_item, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull List<BaseModelInterface> list, int i, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Binds only when the holder belongs to this delegate and the lookup at i returns
        // non-null; otherwise the row is left as it was.
        if (viewHolder instanceof ItemViewHolder && ArrayUtil.checkNull(list, i, BaseModelInterface.class) != null) {
            RefundReasonBean refundReasonBean = (RefundReasonBean) ArrayUtil.checkNull(list, i, BaseModelInterface.class);
            ((ItemViewHolder) viewHolder).bindData(refundReasonBean);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.refund_reason_txt)
        FTTextView reasonTxt;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final RefundReasonBean reason) {
            if (reason == null)
                return;
            // Only a non-empty reason sets the text and the click listener; a null or empty reason
            // leaves both as they were.
            if (!TextUtils.isEmpty(reason.getReason())) {
                reasonTxt.setText(reason.getReason());

                // The listener captures this bean, so binding the holder to another reason
                // replaces it with one for the new bean.
                reasonTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != actionListener)
                            actionListener.clickItem(reason.getReasonId(),reason);
                    }
                });
            }
        }
    }
}
