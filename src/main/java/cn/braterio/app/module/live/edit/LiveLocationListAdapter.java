/*
 * Adapter for the location picker's list. It hands the caller's items to BaseDelegateListAdapter
 * with one LocationAdapterDelegate, view type 1, for place rows, and keeps that delegate so a tap
 * listener can be attached to it later.
 */
package cn.braterio.app.module.live.edit;

import cn.braterio.app.common.adapter.adapterdelegates.AdapterDelegate;
import cn.braterio.app.common.adapter.adapterdelegates.BaseDelegateListAdapter;
import cn.braterio.baseframe.model.BaseModelInterface;

import java.util.Collections;
import java.util.List;

/**
 * The location picker's list: place-name rows over the caller's list.
 */
public class LiveLocationListAdapter extends BaseDelegateListAdapter {

    private final LocationAdapterDelegate locationDelegate;

    public LiveLocationListAdapter(List<BaseModelInterface> items) {
        this(items, new LocationAdapterDelegate(1));
    }

    /**
     * The same delegate object goes to super and to the field, so a listener set later reaches the
     * rows.
     */
    private LiveLocationListAdapter(List<BaseModelInterface> items, LocationAdapterDelegate delegate) {
        super(items, Collections.<AdapterDelegate>singletonList(delegate));
        this.locationDelegate = delegate;
    }

    public void setLocationAdapterDelegateListener(LocationAdapterDelegate.GetLocationInfoListener listener) {
        // The delegate reads the listener at tap time, so it can be set after rows are bound.
        locationDelegate.setListener(listener);
    }
}
