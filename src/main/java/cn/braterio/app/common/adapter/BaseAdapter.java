/*
 * Gives paged RecyclerView adapters a common footer rule: once hasMoreData is false, the last
 * position reports TYPE_FOOTER and every other position type 0.
 */
package cn.braterio.app.common.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * Base of the paged list adapters: when there is no more data, the last row is a "no more"
 * footer of view type 99 (subclasses count it in getItemCount).
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_FOOTER = 99;

    protected boolean hasMoreData = true;

    @Override
    public int getItemViewType(int position) {
        // With 10 rows and the footer counted, getItemCount is 11 and position 10 is the footer; a
        // subclass that does not count it loses its last row to the footer.
        if (!hasMoreData && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return 0;
    }

    public boolean isHasMoreData() {
        return hasMoreData;
    }

    public void setHasMoreData(boolean hasMoreData) {
        // Refreshes the list only when the flag actually changes.
        if (this.hasMoreData != hasMoreData) {
            this.hasMoreData = hasMoreData;
            notifyDataSetChanged();
        }
    }
}
