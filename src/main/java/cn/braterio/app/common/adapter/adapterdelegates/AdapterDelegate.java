/*
 * The contract AdapterDelegatesManager works with: each row is matched with isForViewType, then
 * holders are created by view type and bound.
 */
package cn.braterio.app.common.adapter.adapterdelegates;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * One view type of a delegating RecyclerView adapter: it says which rows it takes, and makes and
 * binds their views. T is the adapter's data source (a list).
 */
public interface AdapterDelegate<T> {

    int getItemViewType();

    /**
     * True when the row at position belongs to this delegate.
     */
    boolean isForViewType(@NonNull T items, int position);

    @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    /**
     * Receives holders of this delegate's view type, which its own onCreateViewHolder made.
     */
    void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder holder);
}
