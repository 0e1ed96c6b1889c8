/*
 * Wraps the host adapter in WrapAdapter so fixed rows can sit around its rows. Touch events drive
 * the refresh header: onTouchEvent passes moves to ArrowRefreshHeader.onMove and releases to
 * releaseAction, whose result decides whether the listener's onRefresh is called. Scroll rest
 * drives the load-more footer through onScrollStateChanged. The host adapter reports changes to
 * DataObserver, which shifts positions by headersCount() before forwarding them and updates the
 * empty and attach-visible views. isLoadingData and isNoMore are shared between the scroll check
 * and the host's completion calls.
 */
package cn.braterio.app.common.view.XRecyclerView;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with pull-to-refresh and load-more. The adapter given to setAdapter is wrapped:
 * row 0 is the refresh header, then the header views, the adapter's rows, the foot views and,
 * while loading more is on, the load-more footer. Changes the adapter notifies are passed on at
 * the shifted positions, and the adapter sees its own positions.
 * A pull past the header's height calls onRefresh until refreshComplete(); when the list comes to
 * rest with its last row shown, loading more is on and setNoMore(true) was not called, onLoadMore
 * runs until loadMoreComplete(). With an empty view set, the list is hidden and the empty view
 * shown while the adapter has no rows; attach-visible views show only while it has rows.
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Finger movement is divided by this before the header follows it, so a 90 px pull opens the
     * header by 30 px.
     */
    private static final float DRAG_RATE = 3;
    /**
     * Negative view types for the fixed rows. Header view i gets TYPE_HEADER_BASE - i and foot
     * view i gets TYPE_FOOT_BASE - i, so both the kind of row and its list index can be read back
     * from the type.
     */
    private static final int TYPE_REFRESH_HEADER = -10001;
    private static final int TYPE_LOAD_FOOTER = -10002;
    private static final int TYPE_HEADER_BASE = -20000;
    private static final int TYPE_FOOT_BASE = -30000;

    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footViews = new ArrayList<>();
    private final List<View> attachVisibleViews = new ArrayList<>();
    private final ArrowRefreshHeader refreshHeader;
    private final LoadingMoreFooter loadingFooter;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isLoadingData;
    private boolean isNoMore;
    private LoadingListener loadingListener;
    private View emptyView;
    private WrapAdapter wrapAdapter;
    /**
     * -1 means no starting point is known for the current gesture; onTouchEvent then uses the
     * position of the first event it sees.
     */
    private float lastY = -1;
    private final AdapterDataObserver dataObserver = new DataObserver();

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = new ArrowRefreshHeader(context);
        loadingFooter = new LoadingMoreFooter(context);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        if (loadingMoreEnabled == enabled) {
            return;
        }
        loadingMoreEnabled = enabled;
        // Turning loading more off also ends any load in progress and returns the footer to its
        // empty look.
        if (!enabled) {
            isLoadingData = false;
            loadingFooter.setState(LoadingMoreFooter.STATE_COMPLETE);
        }
        // The load-more footer row appears or disappears with this flag, so the wrapped row count
        // changes and the whole list is rebound.
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setArrowImageView(int resId) {
        refreshHeader.setArrowImageResource(resId);
    }

    /**
     * true opens the header and calls onRefresh (when pull refresh is on, a listener is set and no
     * refresh runs yet); false is refreshComplete().
     */
    public void setRefreshing(boolean refreshing) {
        if (!refreshing) {
            refreshComplete();
        } else if (pullRefreshEnabled && loadingListener != null
                && refreshHeader.getState() != ArrowRefreshHeader.STATE_REFRESHING) {
            refreshHeader.setState(ArrowRefreshHeader.STATE_REFRESHING);
            // Opens the header to its full height at once, with no animation, before the listener
            // is told.
            refreshHeader.setVisibleHeight(refreshHeader.getFullHeight());
            loadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        refreshHeader.refreshComplete();
    }

    public void loadMoreComplete() {
        // Only clears the loading flag and the footer's look; the next load starts when the list
        // again comes to rest at its end.
        isLoadingData = false;
        loadingFooter.setState(isNoMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    /**
     * true stops loading more and shows "no more" at the end; false allows it again.
     */
    public void setNoMore(boolean noMore) {
        // Also ends any load in progress, so this call can take the place of loadMoreComplete.
        isLoadingData = false;
        isNoMore = noMore;
        loadingFooter.setState(noMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    public void setEmptyView(View view) {
        emptyView = view;
        checkEmpty();
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void addFootView(View view) {
        footViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The view is shown while the adapter has rows and hidden while it is empty.
     */
    public void addAttachVisibleView(View view) {
        attachVisibleViews.add(view);
        checkEmpty();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer was registered on the previous host adapter, so it is removed there before
        // a new wrapper replaces it; otherwise changes from the old adapter would still reach this
        // list.
        if (wrapAdapter != null) {
            wrapAdapter.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        if (adapter == null) {
            wrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        adapter.registerAdapterDataObserver(dataObserver);
        checkEmpty();
    }

    private void checkEmpty() {
        if (wrapAdapter == null) {
            return;
        }
        // Only the host adapter's rows count; header, foot and fixed rows do not make the list
        // non-empty.
        boolean empty = wrapAdapter.adapter.getItemCount() == 0;
        if (emptyView != null) {
            emptyView.setVisibility(empty ? VISIBLE : GONE);
            // With an empty view set, the whole list, headers included, is hidden while it is
            // empty.
            setVisibility(empty ? GONE : VISIBLE);
        }
        for (View view : attachVisibleViews) {
            view.setVisibility(empty ? GONE : VISIBLE);
        }
    }

    private int headersCount() {
        // The 1 is the refresh header, which is always row 0, even when pull refresh is off.
        return 1 + headerViews.size();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // A load starts only when scrolling has stopped, no load is running, loading more is on
        // and not ended by setNoMore, a listener is set and no refresh is running.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || isLoadingData || !loadingMoreEnabled
                || isNoMore || refreshHeader.getState() == ArrowRefreshHeader.STATE_REFRESHING) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        int lastVisible;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] last = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            // A staggered grid reports one last position per span, and the largest is used.
            lastVisible = RecyclerView.NO_POSITION;
            for (int position : last) {
                lastVisible = Math.max(lastVisible, position);
            }
        } else {
            // Other layout managers never trigger loading more.
            return;
        }
        // the row before the load-more footer is the adapter's last one (or a foot view)
        if (layoutManager.getChildCount() > 0 && lastVisible >= layoutManager.getItemCount() - 2) {
            // Example: with no header views, 10 rows and the footer, there are 12 rows, and the
            // check passes once position 10, the last host row, is shown. isLoadingData then stops
            // it firing again until loadMoreComplete or setNoMore.
            isLoadingData = true;
            loadingFooter.setState(LoadingMoreFooter.STATE_LOADING);
            loadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When no down event reached this view, the first event it sees becomes the starting
        // point.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header follows the finger only while its row is in the list, pull refresh is
                // on and a listener is set.
                if (isOnTop() && pullRefreshEnabled && loadingListener != null) {
                    refreshHeader.onMove(deltaY / DRAG_RATE);
                    if (refreshHeader.getVisibleHeight() > 0
                            && refreshHeader.getState() < ArrowRefreshHeader.STATE_REFRESHING) {
                        // the pull moves the header, not the list
                        return false;
                    }
                }
                break;
            default:
                // Any other action, including up and cancel, ends the gesture: the start is
                // cleared, and the header either settles or starts a refresh.
                lastY = -1;
                if (isOnTop() && pullRefreshEnabled && loadingListener != null && refreshHeader.releaseAction()) {
                    loadingListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isOnTop() {
        // The refresh header row has a parent only while RecyclerView holds it as a child, which
        // is taken to mean the list is at its top.
        return refreshHeader.getParent() != null;
    }

    /**
     * Forwards the host adapter's notices to the wrapper at shifted positions; with one header
     * view, a change at host position 2 reaches the list at position 4.
     */
    private class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            wrapAdapter.notifyDataSetChanged();
            // Full, insert and remove notices can change the row count, so the empty and
            // attach-visible views are updated after them; plain changes and moves keep the count.
            checkEmpty();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeChanged(positionStart + headersCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapAdapter.notifyItemRangeChanged(positionStart + headersCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart + headersCount(), itemCount);
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart + headersCount(), itemCount);
            checkEmpty();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapAdapter.notifyItemMoved(fromPosition + headersCount(), toPosition + headersCount());
        }
    }

    /**
     * Holder for the refresh header, the load-more footer and the added header and foot views.
     * Those views are single instances created outside the adapter, not inflated here.
     */
    private static class FixedViewHolder extends ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Example with 2 header views, 3 host rows, 1 foot view and loading more on, giving 8 rows.
     * Position 0 is TYPE_REFRESH_HEADER, 1 and 2 are -20000 and -20001, 3 to 5 are host rows 0 to
     * 2, 6 is -30000 and 7 is TYPE_LOAD_FOOTER.
     */
    private class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter adapter;
        /**
         * The grid's span lookup from before wrapping, put back when the adapter leaves the list.
         */
        private GridLayoutManager.SpanSizeLookup innerLookup;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        private boolean isInner(int position) {
            return position >= headersCount() && position < headersCount() + adapter.getItemCount();
        }

        private boolean isFixedType(int viewType) {
            // A type counts as fixed only inside the ranges the current header and foot lists use,
            // so a negative host type outside those ranges still reaches the host adapter.
            return viewType == TYPE_REFRESH_HEADER || viewType == TYPE_LOAD_FOOTER
                    || (viewType <= TYPE_HEADER_BASE && viewType > TYPE_HEADER_BASE - headerViews.size())
                    || (viewType <= TYPE_FOOT_BASE && viewType > TYPE_FOOT_BASE - footViews.size());
        }

        @Override
        public int getItemCount() {
            return headersCount() + adapter.getItemCount() + footViews.size() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < headersCount()) {
                return TYPE_HEADER_BASE - (position - 1);
            }
            int inner = position - headersCount();
            if (inner < adapter.getItemCount()) {
                return adapter.getItemViewType(inner);
            }
            int foot = inner - adapter.getItemCount();
            return foot < footViews.size() ? TYPE_FOOT_BASE - foot : TYPE_LOAD_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            // Fixed rows have no stable id.
            return isInner(position) ? adapter.getItemId(position - headersCount()) : NO_ID;
        }

        @Override
        @SuppressWarnings("unchecked")
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View fixed = null;
            if (viewType == TYPE_REFRESH_HEADER) {
                fixed = refreshHeader;
            } else if (viewType == TYPE_LOAD_FOOTER) {
                fixed = loadingFooter;
            } else if (isFixedType(viewType)) {
                // Types at or below TYPE_FOOT_BASE are foot views and the rest are header views;
                // the list index is the distance from the base.
                fixed = viewType <= TYPE_FOOT_BASE ? footViews.get(TYPE_FOOT_BASE - viewType)
                        : headerViews.get(TYPE_HEADER_BASE - viewType);
            }
            if (fixed == null) {
                // Any type not claimed as fixed is created by the host adapter.
                return adapter.onCreateViewHolder(parent, viewType);
            }
            if (fixed.getLayoutParams() == null) {
                // header and foot views span the list's width
                fixed.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new FixedViewHolder(fixed);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (isInner(position)) {
                // The host adapter binds with its own position: the wrapped position minus
                // headersCount().
                adapter.onBindViewHolder(holder, position - headersCount());
            } else {
                // Fixed rows have nothing to bind; in a staggered grid they only get full span.
                spanFullWidth(holder.itemView);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (isInner(position)) {
                adapter.onBindViewHolder(holder, position - headersCount(), payloads);
            } else {
                spanFullWidth(holder.itemView);
            }
        }

        /**
         * In a staggered grid a header or footer row spans all columns.
         */
        private void spanFullWidth(View view) {
            if (!(getLayoutManager() instanceof StaggeredGridLayoutManager)) {
                return;
            }
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Other layout params are replaced by staggered ones of the same width and height,
            // because only those can carry full span.
            StaggeredGridLayoutManager.LayoutParams slp = lp instanceof StaggeredGridLayoutManager.LayoutParams
                    ? (StaggeredGridLayoutManager.LayoutParams) lp
                    : new StaggeredGridLayoutManager.LayoutParams(lp.width, lp.height);
            slp.setFullSpan(true);
            view.setLayoutParams(slp);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) manager;
                final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
                innerLookup = inner;
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Host rows keep the span the grid already gave their own position; every
                        // fixed row takes all spans.
                        return isInner(position) ? inner.getSpanSize(position - headersCount()) : grid.getSpanCount();
                    }
                });
            }
            // Attach and detach are both passed on, so the host adapter sees its own lifecycle.
            adapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            LayoutManager manager = recyclerView.getLayoutManager();
            if (innerLookup != null && manager instanceof GridLayoutManager) {
                ((GridLayoutManager) manager).setSpanSizeLookup(innerLookup);
            }
            adapter.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewAttachedToWindow(ViewHolder holder) {
            // Window and recycling callbacks for fixed rows stay here; the host adapter only hears
            // about holders it created.
            if (!isFixedType(holder.getItemViewType())) {
                adapter.onViewAttachedToWindow(holder);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!isFixedType(holder.getItemViewType())) {
                adapter.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewRecycled(ViewHolder holder) {
            if (!isFixedType(holder.getItemViewType())) {
                adapter.onViewRecycled(holder);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean onFailedToRecycleView(ViewHolder holder) {
            // Fixed rows answer false without asking the host adapter.
            return !isFixedType(holder.getItemViewType()) && adapter.onFailedToRecycleView(holder);
        }
    }
}
