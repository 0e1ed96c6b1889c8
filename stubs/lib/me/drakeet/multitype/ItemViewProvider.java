/*
 * Stand-in for me.drakeet.multitype.ItemViewProvider, the older name of the served MultiType's
 * ItemViewBinder that some files of this project extend; written from those callers.
 */
package me.drakeet.multitype;

import android.support.v7.widget.RecyclerView;

/** A binder of one item class to its rows, under its older name. */
public abstract class ItemViewProvider<T, VH extends RecyclerView.ViewHolder> extends ItemViewBinder<T, VH> {
}
