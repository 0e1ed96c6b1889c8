/*
 * A LinearLayoutManager whose extra layout space can be set in pixels, so RecyclerView lays out
 * items beyond the visible area before they are scrolled in.
 */
package cn.braterio.app.common.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class FTUILinearLayoutManager extends LinearLayoutManager {
    private int preCacheLayoutHeight;

    public FTUILinearLayoutManager(Context context) {
        super(context);
    }

    public FTUILinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public FTUILinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        // Only a positive value overrides. Zero, the default, or a negative value falls back to
        // the base class's own extra space.
        if(preCacheLayoutHeight>0){
            return  preCacheLayoutHeight;
        }
        return super.getExtraLayoutSpace(state);
    }

    public int getPreCacheLayoutHeight() {
        return preCacheLayoutHeight;
    }

    /**
     * Only stores the value; it is used the next time a layout pass asks for the extra space.
     */
    public FTUILinearLayoutManager setPreCacheLayoutHeight(int preCacheLayoutHeight) {
        this.preCacheLayoutHeight = preCacheLayoutHeight;
        return this;
    }
}
