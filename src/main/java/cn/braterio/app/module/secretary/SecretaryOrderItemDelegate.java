/*
 * Supplies a RecyclerView row type for OrderSimpleBean entries in a list of BaseModelInterface
 * items. isForViewType matches positions that hold an OrderSimpleBean. onCreateViewHolder builds
 * each row in code as a new FTUIOrderItemView, so this delegate's holder creation doesn't inflate
 * the layout id passed to the constructor. The holder keeps the row view typed as
 * FTUIOrderItemView.
 */
package cn.braterio.app.module.secretary;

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

@Deprecated
public class SecretaryOrderItemDelegate extends AbsAdapterDelegate<List<BaseModelInterface>> {

    public SecretaryOrderItemDelegate(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public boolean isForViewType(@NonNull List<BaseModelInterface> items, int position) {
        try {
            // Exceptions from get, such as a position outside the list, count as no match.
            return items.get(position) instanceof OrderSimpleBean;
        } catch (Exception e) {
            return false;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new OrderItemViewHolder(new FTUIOrderItemView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull List<BaseModelInterface> items, int position, @NonNull RecyclerView.ViewHolder holder) {
        // The cast relies on isForViewType having matched an OrderSimpleBean at this position.
        if (holder instanceof OrderItemViewHolder && ArrayUtil.checkNull(items, position, BaseModelInterface.class) != null) {
            final OrderSimpleBean bean = (OrderSimpleBean) ArrayUtil.checkNull(items, position, BaseModelInterface.class);
        }
    }


    class OrderItemViewHolder extends RecyclerView.ViewHolder {
        FTUIOrderItemView ftuiOrderItemView;

        public OrderItemViewHolder(View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder here always supplies an FTUIOrderItemView
            // as the item view.
            ftuiOrderItemView = (FTUIOrderItemView) itemView;
            ButterKnife.bind(this, itemView);
        }
    }

}
