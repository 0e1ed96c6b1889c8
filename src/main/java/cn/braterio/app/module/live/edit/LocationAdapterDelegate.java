/*
 * Binds LocationInfo items to rows that show the place name. A tap reports the row's bound
 * position and the name to the listener, if one is set.
 */
package cn.braterio.app.module.live.edit;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.braterio.app.R;
import cn.braterio.app.common.adapter.adapterdelegates.AbsAdapterDelegate;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.model.LocationInfo;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.model.BaseModelInterface;

import java.util.List;

/**
 * Row of a place name in the location picker; a tap reports the row's index and name.
 */
public class LocationAdapterDelegate extends AbsAdapterDelegate<List<BaseModelInterface>> {

    /**
     * Null until setListener; taps are then ignored.
     */
    private GetLocationInfoListener listener;

    public interface GetLocationInfoListener {
        void clickLocationItem(int index, String locationName);
    }

    public LocationAdapterDelegate(int viewType) {
        super(viewType);
    }

    public void setListener(GetLocationInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isForViewType(@NonNull List<BaseModelInterface> items, int position) {
        // Positions past the list's end answer false instead of throwing.
        return position < items.size() && items.get(position) instanceof LocationInfo;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_live_location_item, parent, false);
        // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull List<BaseModelInterface> items, final int position, @NonNull RecyclerView.ViewHolder holder) {
        // The same name string is shown and reported on tap.
        final String name = StringUtils.replaceNull(((LocationInfo) items.get(position)).getLocationName());
        FTTextView nameView = (FTTextView) holder.itemView.findViewById(R.id.location_name);
        nameView.setText(name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position and name are those captured at the last bind of this row.
                    listener.clickLocationItem(position, name);
                }
            }
        });
    }
}
