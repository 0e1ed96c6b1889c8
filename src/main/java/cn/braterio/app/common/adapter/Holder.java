/*
 * Wraps an item view as it is, for rows whose content is fixed when the view is made.
 */
package cn.braterio.app.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Holder of a row with nothing to bind, such as the footer. */
public class Holder extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
    }
}
