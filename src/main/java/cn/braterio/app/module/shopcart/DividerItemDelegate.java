/*
 * Adapter delegate that draws DividerBean entries of a mixed item list as blank, full-width spacer
 * views. isForViewType claims a position when its item is a DividerBean. onCreateViewHolder builds
 * a plain View without inflating any layout. onBindViewHolder looks the item up again and hands it
 * to the holder, which copies the bean's height into the view's layout params.
 */
package cn.braterio.app.module.shopcart;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.braterio.app.common.adapter.adapterdelegates.AbsAdapterDelegate;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.model.DividerBean;
import cn.braterio.baseframe.model.BaseModelInterface;

import java.util.List;

/**
 * DividerItemView,这里做了个简单封装
 * 
 */
public class DividerItemDelegate extends AbsAdapterDelegate<List<BaseModelInterface>> {


    private ActionListener actionListener;

    public DividerItemDelegate(int viewType) {
        super(viewType);

    }

    public DividerItemDelegate setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }

    @Override
    public boolean isForViewType(@NonNull List<BaseModelInterface> items, int position) {
        try {

            // Any exception from the lookup, such as an out-of-range position, counts as no match
            // instead of being thrown.
            return items.get(position) instanceof DividerBean;
        } catch (Exception e) {
            return false;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View adapter = new View(parent.getContext());
        // The spacer starts at wrap-content height, and bindData later replaces it with the bean's
        // height.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        adapter.setLayoutParams(params);
        return new ItemViewHolder(adapter);
    }

    @Override
    public void onBindViewHolder(@NonNull List<BaseModelInterface> items, int position, @NonNull RecyclerView.ViewHolder holder) {
        // 这里加了ViewHolder类型判断
        if (holder instanceof ItemViewHolder && ArrayUtil.checkNull(items, position, BaseModelInterface.class) != null) {
            // The cast relies on isForViewType having sent only DividerBean positions to this
            // delegate.
            DividerBean bean = (DividerBean) ArrayUtil.checkNull(items, position, BaseModelInterface.class);
            ((ItemViewHolder) holder).bindData(bean);

        }
    }

    public interface ActionListener {
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void bindData(final DividerBean bean) {
            // A null bean returns early and leaves the height from any earlier bind in place.
            if (bean == null) {
                return;
            }
            ViewGroup.LayoutParams params =  itemView.getLayoutParams();
            // A negative height leaves the current value unchanged, so -1 keeps wrap-content or
            // the height of a recycled row, while 0 collapses the divider.
            if(bean.getHeight() >= 0){
                params.height = bean.getHeight();
            }

            itemView.setLayoutParams(params);

        }
    }
}
