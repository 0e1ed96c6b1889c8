/*
 * Adapter delegate that draws the single "add video" tile in a mixed list. It claims a position
 * only when the item there is a PersonalVideoAddBean and inflates a tile layout for it. On bind it
 * attaches a click handler that passes the bean to the listener given through
 * setItemActionListener. The listener field is read at click time, so a listener set after binding
 * still receives clicks.
 */
package cn.braterio.app.module.live.personal;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.adapter.adapterdelegates.AbsAdapterDelegate;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.baseframe.model.BaseModelInterface;

import java.util.List;

public class PersonalAddItemDelegate extends AbsAdapterDelegate<List<BaseModelInterface>> {
    private PersonalAddItemDelegate.ItemActionListener itemActionListener;

    public PersonalAddItemDelegate(int viewType) {
        super(viewType);
    }

    @Override
    public boolean isForViewType(@NonNull List<BaseModelInterface> items, int position) {
        // If get throws, for example because the position is out of range, the exception is
        // swallowed and the delegate declines the position.
        try {
            return items.get(position) instanceof PersonalVideoAddBean;
        } catch (Exception e) {
            // do nothing
        }
        return false;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {

        // With a null parent, the layout attributes on the XML root are not applied to the
        // inflated tile.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_personal_add_item,
                null
        );

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull List<BaseModelInterface> items, int position, @NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof PersonalAddItemDelegate.ItemViewHolder) {
            if (ArrayUtil.checkNull(items, position, BaseModelInterface.class) != null) {
                // The cast relies on isForViewType having matched this position; any other model
                // type here would throw ClassCastException.
                PersonalVideoAddBean bean = (PersonalVideoAddBean) ArrayUtil.checkNull(items, position, BaseModelInterface.class);
                ((PersonalAddItemDelegate.ItemViewHolder) holder).bindData(bean);
            }
        }
    }

    /**
     * Returns this so the delegate can be created and given its listener in one expression, as the
     * fragment does.
     */
    public PersonalAddItemDelegate setItemActionListener(PersonalAddItemDelegate.ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
        return this;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final PersonalVideoAddBean bean) {
            if (bean == null)
                return;

            // A null bean returns early, so such a row gets no click handler.
            itemView.setOnClickListener((view) -> {
                if (itemActionListener != null)
                    itemActionListener.clickItem(bean);
            });
        }
    }

    public interface ItemActionListener {
        void clickItem(PersonalVideoAddBean videoBean);
    }

}
