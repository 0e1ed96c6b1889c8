/*
 * Supplies a RecyclerView row type for PresaleTypeBean entries in a list of BaseModelInterface
 * items. isForViewType claims a position when its item is a PresaleTypeBean. onCreateViewHolder
 * inflates the presale item layout into an ItemViewHolder. onBindViewHolder hands the bean to that
 * holder, which shows the bean's text and forwards clicks on the row. The listener is stored once
 * on the delegate and shared by every row, and it is read only when a click happens, so a listener
 * set after rows were bound still receives their clicks.
 */
package cn.braterio.app.module.secretary;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.adapter.adapterdelegates.AbsAdapterDelegate;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.model.PresaleTypeBean;
import cn.braterio.baseframe.model.BaseModelInterface;

import java.util.List;

public class PresaleNormalItemDelegate extends AbsAdapterDelegate<List<BaseModelInterface>> {

    public PresaleNormalItemDelegate(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public boolean isForViewType(@NonNull List<BaseModelInterface> items, int position) {
        // Any exception from get, such as a position outside the list, is reported as no match
        // rather than thrown.
        try {
            return items.get(position) instanceof PresaleTypeBean;
        } catch (Exception e) {
            return false;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_secretary_presale_item, null);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull List<BaseModelInterface> items, int position, @NonNull RecyclerView.ViewHolder holder) {
        // The item is fetched through checkNull twice; the cast on the next line relies on
        // isForViewType having matched a PresaleTypeBean at this position.
        if (holder instanceof ItemViewHolder && ArrayUtil.checkNull(items, position, BaseModelInterface.class) != null) {
            final PresaleTypeBean bean = (PresaleTypeBean) ArrayUtil.checkNull(items, position, BaseModelInterface.class);
            ((ItemViewHolder) holder).bindData(bean);
        }
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_txt)
        FTTextView itemTxt;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void bindData(final PresaleTypeBean bean) {
            if (bean == null) {
                return;
            }

            itemTxt.setText(bean.getText());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click that arrives before setItemActionListener has been called is ignored
                    // instead of failing.
                    if (itemActionListener != null) {
                        itemActionListener.clickItem(bean);
                    }
                }
            });
        }
    }


    public interface ItemActionListener {
        void clickItem(PresaleTypeBean bean);
    }

    /**
     * Returns this so the setter can be chained onto the constructor call.
     */
    public PresaleNormalItemDelegate setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
        return this;
    }

    private ItemActionListener itemActionListener;
}
