package cn.braterio.app.common.adapter.multitype;

import android.support.v7.widget.RecyclerView;

/**
 * The project's MultiType item binder: the served MultiType 3 library's (onCreateViewHolder,
 * onBindViewHolder, getPosition).
 */
public abstract class ItemViewBinder<T, VH extends RecyclerView.ViewHolder> extends me.drakeet.multitype.ItemViewBinder<T, VH> {
}
