/*
 * A vertical LinearLayout whose first inflated child becomes the content, stretched by weight
 * between a header inserted above it and an optional footer below. The header is hidden by a
 * negative top margin equal to its measured height, and setHeaderOffset moves that margin, so
 * pulling pushes the header, and the content with it, downward. onInterceptTouchEvent takes over a
 * downward move once canPull allows it; onTouchEvent then follows the finger at a reduced rate
 * and, on release, compares the margin with zero to choose between refreshing and hiding. The
 * refreshing and loadingMore flags block each other and block pulls.
 */
package cn.braterio.app.common.view.refreshlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Pull-to-refresh container around one content view (a RecyclerView, a WebView...). Pulling down
 * while the content is at its top shows the holder's header; releasing past the header's height
 * starts a refresh (delegate's onFTRefreshLayoutBeginRefreshing) until endRefreshing(). With a
 * holder made with loadMore, scrolling a RecyclerView content to its end asks the delegate to
 * load more; if it returns true the footer shows until endLoadingMore().
 */
public class FTRefreshLayout extends LinearLayout {

    public interface FTRefreshLayoutDelegate {
        void onFTRefreshLayoutBeginRefreshing(FTRefreshLayout refreshLayout);

        /**
         * @return false when there is nothing more to load (no footer is shown)
         */
        boolean onFTRefreshLayoutBeginLoadingMore(FTRefreshLayout refreshLayout);
    }

    /**
     * Finger travel is divided by this, so a 180 px pull moves the header 100 px.
     */
    private static final float PULL_RATIO = 1.8f;

    private FTRefreshLayoutDelegate delegate;
    private FTNormalRefreshViewHolder viewHolder;
    private View headerView;
    private View footerView;
    private View contentView;
    /**
     * Measured once, when the holder is set. Both the hidden margin and the refresh threshold come
     * from it.
     */
    private int headerHeight;
    private boolean pullDownRefreshEnable = true;
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * True once the current gesture has been taken for pulling; cleared on each ACTION_DOWN seen
     * by onInterceptTouchEvent and on release.
     */
    private boolean pulling;
    private float downY;
    private final int touchSlop;

    public FTRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FTRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 0) {
            return;
        }
        // Only the first inflated child becomes the content. setRefreshViewHolder later inserts
        // the header at index 0, in front of it.
        contentView = getChildAt(0);
        // the content takes the room the header and the footer leave
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        lp.height = 0;
        lp.weight = 1;
        contentView.setLayoutParams(lp);
        if (contentView instanceof RecyclerView) {
            ((RecyclerView) contentView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Fires when scrolling stops and the list cannot scroll further down. Repeat
                    // calls during a load are ignored by beginLoadingMore.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                        beginLoadingMore();
                    }
                }
            });
        }
    }

    public void setDelegate(FTRefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRefreshViewHolder(FTNormalRefreshViewHolder holder) {
        if (headerView != null) {
            removeView(headerView);
        }
        if (footerView != null) {
            removeView(footerView);
        }
        viewHolder = holder;
        headerView = holder.getRefreshHeaderView();
        // Removing the old header and footer first lets the holder be replaced. An UNSPECIFIED
        // measure gives the header's natural height before any layout pass.
        headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = headerView.getMeasuredHeight();
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Offset 0 starts the header fully hidden above the content.
        setHeaderOffset(0);

        footerView = holder.getLoadMoreFooterView();
        if (footerView != null) {
            // The footer is added after the content and stays hidden until a load starts.
            footerView.setVisibility(GONE);
            addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setPullDownRefreshEnable(boolean enable) {
        pullDownRefreshEnable = enable;
    }

    /**
     * Shows the header as refreshing and tells the delegate.
     */
    public void beginRefreshing() {
        // Needs a holder. A second call while refreshing is ignored, so the delegate hears about
        // each refresh once.
        if (refreshing || viewHolder == null) {
            return;
        }
        refreshing = true;
        setHeaderOffset(headerHeight);
        viewHolder.changeState(FTNormalRefreshViewHolder.STATE_REFRESHING);
        if (delegate != null) {
            delegate.onFTRefreshLayoutBeginRefreshing(this);
        }
    }

    public void endRefreshing() {
        // Also used to hide a pull released short of the threshold. It therefore resets the header
        // and label whether or not a refresh was running.
        refreshing = false;
        if (viewHolder != null) {
            setHeaderOffset(0);
            viewHolder.changeState(FTNormalRefreshViewHolder.STATE_IDLE);
        }
    }

    private void beginLoadingMore() {
        // A load never overlaps a refresh or an earlier load. Without a footer, because the holder
        // was built without loadMore, the delegate is never asked.
        if (loadingMore || refreshing || footerView == null || delegate == null) {
            return;
        }
        if (delegate.onFTRefreshLayoutBeginLoadingMore(this)) {
            loadingMore = true;
            footerView.setVisibility(VISIBLE);
        }
    }

    public void endLoadingMore() {
        loadingMore = false;
        if (footerView != null) {
            footerView.setVisibility(GONE);
        }
    }

    /**
     * offset 0 hides the header above the top; headerHeight shows it whole.
     */
    private void setHeaderOffset(int offset) {
        LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
        // Negative offsets count as 0. With a 60 px header, offset 0 gives margin -60 (hidden), 30
        // gives -30 (half shown), and 60 gives 0 (fully shown). Larger offsets push it further
        // down.
        lp.topMargin = Math.max(0, offset) - headerHeight;
        headerView.setLayoutParams(lp);
    }

    private boolean canPull() {
        // canScrollVertically(-1) is false when the content is at its top. With no content view,
        // only the other checks apply.
        return pullDownRefreshEnable && viewHolder != null && !refreshing && !loadingMore
                && (contentView == null || !contentView.canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward movement counts. Returning true takes the gesture from the
                // content, which receives ACTION_CANCEL, and the rest of the gesture goes to
                // onTouchEvent.
                if (ev.getY() - downY > touchSlop && canPull()) {
                    pulling = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Reached when no child took the press. Claiming it only when a pull is possible
                // is what keeps the following moves coming here.
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!pulling && ev.getY() - downY > touchSlop && canPull()) {
                    pulling = true;
                }
                if (pulling) {
                    // The label switches to the release state once the offset reaches the header's
                    // full height.
                    int offset = (int) ((ev.getY() - downY) / PULL_RATIO);
                    setHeaderOffset(offset);
                    viewHolder.changeState(offset >= headerHeight
                            ? FTNormalRefreshViewHolder.STATE_RELEASE_REFRESH : FTNormalRefreshViewHolder.STATE_PULL_DOWN);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    // A margin of 0 or more means the offset reached headerHeight, that is, a pull
                    // of 1.8 times the header height: 108 px for a 60 px header.
                    if (((LayoutParams) headerView.getLayoutParams()).topMargin >= 0) {
                        beginRefreshing();
                    } else {
                        // Here endRefreshing only hides the header and resets the label.
                        endRefreshing();
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
