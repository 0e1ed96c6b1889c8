/*
 * Fits a list of BaseModelInterface items to a RecyclerView by passing each adapter call to an
 * AdapterDelegatesManager filled from the delegates given at construction. The list is held by
 * reference, so getItemCount follows the caller's changes directly, and the rows update on the
 * caller's next notify call.
 */
package cn.braterio.app.common.adapter.adapterdelegates;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.braterio.baseframe.model.BaseModelInterface;

import java.util.List;

/**
 * A RecyclerView adapter over a list that the caller keeps and changes (then notifies), whose
 * rows are made by the given delegates.
 */
public class BaseDelegateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<BaseModelInterface> items;
    private final AdapterDelegatesManager<List<BaseModelInterface>> manager = new AdapterDelegatesManager<>();

    /**
     * The raw delegates are added unchecked; each must expect a List of BaseModelInterface as its
     * items.
     */
    @SuppressWarnings("unchecked")
    public BaseDelegateListAdapter(List<BaseModelInterface> items, List<AdapterDelegate> delegates) {
        this.items = items;
        // Order matters only for duplicates: a later delegate with the same view type replaces the
        // earlier.
        for (AdapterDelegate delegate : delegates) {
            manager.addDelegate(delegate);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return manager.getItemViewType(items, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return manager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        manager.onBindViewHolder(items, position, holder);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return items == null ? 0 : items.size();
    }
}
