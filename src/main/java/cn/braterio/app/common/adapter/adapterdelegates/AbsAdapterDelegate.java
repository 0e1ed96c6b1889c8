/*
 * Fixes a delegate's view type at construction and leaves row matching, creating and binding to
 * subclasses.
 */
package cn.braterio.app.common.adapter.adapterdelegates;

/** An AdapterDelegate with its view type given at construction. */
public abstract class AbsAdapterDelegate<T> implements AdapterDelegate<T> {

    /**
     * Must be unique within one manager, since a later delegate of the same type replaces the
     * earlier.
     */
    protected final int viewType;

    public AbsAdapterDelegate(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType() {
        return viewType;
    }
}
