/*
 * Wraps another adapter: every adapter call is forwarded to it, and onBindViewHolder adds a
 * slide-up animation for positions past the furthest one bound so far. Observers register with
 * both the wrapper and the wrapped adapter, so notify calls made on the wrapped adapter reach the
 * RecyclerView.
 */
package cn.braterio.app.common.animtor.itemanimtor;

import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

/**
 * Wraps an adapter and slides each row in from below the first time it is shown. Everything else,
 * change notifications included, goes to the wrapped adapter.
 */
public class SlideInBottomAnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Animation length in milliseconds.
     */
    private static final int DURATION = 300;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
     * It is never reset, so after the data changes only positions beyond it animate.
     */
    private int mLastPosition = -1;

    @SuppressWarnings("unchecked")
    public SlideInBottomAnimationAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mAdapter.onBindViewHolder(holder, position);
        View view = holder.itemView;
        if (position > mLastPosition) {
            // Starts one row height below its place and slides up to it; a 120 px row rises 120 px
            // over 300 ms, slowing toward the end.
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0);
            animator.setDuration(DURATION).setInterpolator(new DecelerateInterpolator());
            animator.start();
            mLastPosition = position;
        } else {
            // Rows bound again at or below the furthest position, such as ones scrolled back into
            // view, go to AnimViewHelper.clear instead of animating.
            AnimViewHelper.clear(view);
        }
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return mAdapter.getItemId(position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        mAdapter.onViewRecycled(holder);
        super.onViewRecycled(holder);
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        // Registering on the wrapped adapter too is what lets its own notify calls update the
        // list.
        mAdapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        mAdapter.unregisterAdapterDataObserver(observer);
    }
}
