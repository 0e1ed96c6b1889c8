/*
 * Keeps delegates in a SparseArrayCompat keyed by view type and answers the three adapter calls
 * with them. It picks each row's view type, creates holders for a type, and binds a holder through
 * the delegate of the holder's own type. A lookup that finds no delegate throws
 * IllegalArgumentException rather than showing an empty row.
 */
package cn.braterio.app.common.adapter.adapterdelegates;

import android.support.annotation.NonNull;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Holds the delegates by view type and hands each row to the first delegate that takes it.
 */
public class AdapterDelegatesManager<T> {

    private final SparseArrayCompat<AdapterDelegate<T>> delegates = new SparseArrayCompat<>();

    /** Adds a delegate; a second one of the same view type replaces the first. */
    public AdapterDelegatesManager<T> addDelegate(@NonNull AdapterDelegate<T> delegate) {
        delegates.put(delegate.getItemViewType(), delegate);
        return this;
    }

    public int getItemViewType(@NonNull T items, int position) {
        // Delegates are asked in ascending view type, since SparseArrayCompat keeps keys sorted;
        // if delegates of types 1 and 2 both take a row, type 1 wins.
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.valueAt(i).isForViewType(items, position)) {
                return delegates.keyAt(i);
            }
        }
        throw new IllegalArgumentException("No AdapterDelegate takes the item at position " + position);
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegate(viewType).onCreateViewHolder(parent);
    }

    public void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder holder) {
        // Uses the type the holder was created with instead of asking the delegates again.
        delegate(holder.getItemViewType()).onBindViewHolder(items, position, holder);
    }

    private AdapterDelegate<T> delegate(int viewType) {
        AdapterDelegate<T> delegate = delegates.get(viewType);
        if (delegate == null) {
            throw new IllegalArgumentException("No AdapterDelegate for view type " + viewType);
        }
        return delegate;
    }
}
