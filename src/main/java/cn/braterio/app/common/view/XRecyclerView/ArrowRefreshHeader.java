/*
 * Builds the pull-to-refresh row of XRecyclerView and keeps its state. The outer layout holds one
 * inner container, and that container's layout height is the visible height. XRecyclerView feeds
 * finger movement to onMove, calls releaseAction when the finger lifts and calls refreshComplete
 * when loading ends; each of these sets the height directly or through smoothScrollTo. While
 * pulling, the state moves between NORMAL and RELEASE_TO_REFRESH, becomes REFRESHING after
 * release, then DONE, and finally NORMAL again.
 */
package cn.braterio.app.common.view.XRecyclerView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.braterio.app.R;
import cn.braterio.app.common.util.DensityUtil;

/**
 * XRecyclerView's first row: an arrow, a spinner and a status text whose visible height follows
 * the pull.
 */
class ArrowRefreshHeader extends LinearLayout {

    static final int STATE_NORMAL = 0;
    static final int STATE_RELEASE_TO_REFRESH = 1;
    static final int STATE_REFRESHING = 2;
    static final int STATE_DONE = 3;

    private final LinearLayout container;
    private final ImageView arrow;
    private final ProgressBar progress;
    private final TextView status;
    private final int measuredHeight;
    /**
     * Starts at -1 so that the constructor's setState(STATE_NORMAL) is not skipped by the
     * same-state check and still sets up the arrow, spinner and text.
     */
    private int state = -1;
    private ValueAnimator animator;

    ArrowRefreshHeader(Context context) {
        super(context);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container = new LinearLayout(context);
        container.setGravity(Gravity.CENTER);
        container.setPadding(0, DensityUtil.dip2px(context, 12), 0, DensityUtil.dip2px(context, 12));
        int icon = DensityUtil.dip2px(context, 24);
        arrow = new ImageView(context);
        arrow.setImageResource(R.mipmap.refresh_head_arrow);
        container.addView(arrow, new LayoutParams(icon, icon));
        progress = new ProgressBar(context);
        container.addView(progress, new LayoutParams(icon, icon));
        status = new TextView(context);
        status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        status.setTextColor(0xff9d9d9d);
        status.setPadding(DensityUtil.dip2px(context, 8), 0, 0, 0);
        container.addView(status);
        container.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Measured once with no limits, this is the height the content needs. It is both the
        // threshold for release-to-refresh and the height held while refreshing.
        measuredHeight = container.getMeasuredHeight();
        // Added with height 0, so the header takes no room until it is pulled.
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        setState(STATE_NORMAL);
    }

    void setArrowImageResource(int resId) {
        arrow.setImageResource(resId);
    }

    int getState() {
        return state;
    }

    int getFullHeight() {
        return measuredHeight;
    }

    void setState(int newState) {
        if (newState == state) {
            return;
        }
        arrow.setVisibility(newState == STATE_NORMAL || newState == STATE_RELEASE_TO_REFRESH ? VISIBLE : GONE);
        progress.setVisibility(newState == STATE_REFRESHING ? VISIBLE : GONE);
        // The arrow turns to 180 degrees while a release would refresh, and back to 0 in every
        // other state.
        arrow.animate().rotation(newState == STATE_RELEASE_TO_REFRESH ? 180 : 0).setDuration(180).start();
        switch (newState) {
            case STATE_RELEASE_TO_REFRESH:
                status.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                status.setText("正在刷新...");
                break;
            case STATE_DONE:
                status.setText("刷新完成");
                break;
            default:
                status.setText("下拉刷新");
                break;
        }
        state = newState;
    }

    int getVisibleHeight() {
        return container.getLayoutParams().height;
    }

    void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = container.getLayoutParams();
        // Negative heights, such as from pushing back past the top, are clamped to 0.
        lp.height = Math.max(0, height);
        container.setLayoutParams(lp);
    }

    /**
     * Follows a pull of delta pixels (negative when pushed back).
     */
    void onMove(float delta) {
        // A closed header opens only on a downward pull; once open, it also follows upward
        // movement until it is closed again.
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight((int) delta + getVisibleHeight());
            // The pulled state changes only before a refresh starts; while refreshing or done, the
            // height still follows the finger. Example with a full height of 60: heights of 30 and
            // then 70 give NORMAL and then RELEASE_TO_REFRESH.
            if (state <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > measuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /**
     * Ends a pull: a pull past the full height starts refreshing.
     *
     * @return true when a refresh starts
     */
    boolean releaseAction() {
        boolean refresh = false;
        if (getVisibleHeight() > measuredHeight && state < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            refresh = true;
        }
        // A running refresh, whether new or already started, settles at the full height; in any
        // other state the header closes.
        smoothScrollTo(state == STATE_REFRESHING ? measuredHeight : 0);
        return refresh;
    }

    void refreshComplete() {
        if (state != STATE_REFRESHING) {
            reset();
            return;
        }
        setState(STATE_DONE);
        // Keeps the done text on screen for 200 ms before closing.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // a refresh started meanwhile keeps the header open
                if (state == STATE_DONE) {
                    reset();
                }
            }
        }, 200);
    }

    private void reset() {
        smoothScrollTo(0);
        setState(STATE_NORMAL);
    }

    void smoothScrollTo(int destHeight) {
        // Cancelling the previous animation stops two animators from writing the height at once.
        // The new one starts from the current height, wherever the earlier one left it.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        animator.setDuration(300);
        animator.addUpdateListener(a -> setVisibleHeight((int) a.getAnimatedValue()));
        animator.start();
    }
}
