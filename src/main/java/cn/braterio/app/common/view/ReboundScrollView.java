/*
 * A ScrollView that lets its first child be dragged past the top or bottom edge, then slides it
 * back on release. The child's resting bounds are saved after each layout. dispatchTouchEvent
 * checks at ACTION_DOWN whether an edge is reached, moves the child by half the finger's travel
 * while dragging, and boundBack restores it with a short animation. isMoved links the drag to the
 * restore.
 */
package cn.braterio.app.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class ReboundScrollView extends ScrollView {

    /**
     * The content moves half as far as the finger: a 120px drag moves it 60px.
     */
    private static final float MOVE_FACTOR = 0.5f;

    /**
     * Duration of the spring-back animation in milliseconds.
     */
    private static final int ANIM_TIME = 300;

    private static final String TAG = "ReboundScrollView";

    /**
     * Only the first child is tracked, captured in onFinishInflate. If that never sets it, touches
     * fall through to the default ScrollView handling.
     */
    private View contentView;

    private float startY;

    /**
     * The child's bounds from the latest layout pass; drags offset from it and boundBack returns
     * to it.
     */
    private Rect originalRect = new Rect();

    private boolean canPullDown = false;
    private boolean canPullUp = false;
    private boolean isMoved = false;

    private boolean isReboundPullDownEnabled = true;

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
        super.onFinishInflate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (contentView == null) {
            return;
        }
        originalRect.set(contentView.getLeft(),
                contentView.getTop(),
                contentView.getRight(),
                contentView.getBottom());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (contentView == null) {
            return super.dispatchTouchEvent(ev);
        }

        // A touch at or beyond the top or bottom edge springs any drag back and consumes the event
        // without passing it on.
        boolean isTouchOutSide = ev.getY() >= getHeight() || ev.getY() <= 0;
        if (isTouchOutSide) {
            if (isMoved) {
                boundBack();
            }
            return true;
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Which edges may be pulled is decided at touch-down, from the scroll position at
                // that moment.
                canPullDown = isCanPullDown();
                canPullUp = isCanPullUp();
                startY = ev.getY();
                break;

            case MotionEvent.ACTION_UP:
                boundBack();
                break;

            case MotionEvent.ACTION_MOVE:
                if (canPullDown || canPullUp) {

                    int moveY = (int) (ev.getY() - startY);

                    // Pulling down needs the top reached and downward motion, and only while
                    // rebound pull-down is enabled. Pulling up needs the bottom reached and upward
                    // motion. If both edges are reachable and pull-down is enabled, any direction
                    // moves.
                    boolean shouldMove = (isReboundPullDownEnabled && canPullDown && moveY > 0)
                            || (canPullUp && moveY < 0)
                            || (isReboundPullDownEnabled && canPullUp && canPullDown);

                    if (shouldMove) {
                        int offset = (int) (moveY * MOVE_FACTOR);
                        contentView.layout(originalRect.left,
                                originalRect.top + offset,
                                originalRect.right,
                                originalRect.bottom + offset);
                        isMoved = true;
                    }
                } else {

                    // Until an edge is reached, the start point keeps resetting. The pull then
                    // counts from where the edge was hit, so the content does not jump by the
                    // distance already scrolled.
                    startY = ev.getY();
                    canPullDown = isCanPullDown();
                    canPullUp = isCanPullUp();
                }

                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    private void boundBack() {
        if (!isMoved) {
            return;
        }
        // The animation's y deltas run from the displaced top to the resting top. Layout is reset
        // right after, so the view is already at rest and the animation only draws the slide back.
        TranslateAnimation anim = new TranslateAnimation(0, 0, contentView.getTop(),
                originalRect.top);
        anim.setDuration(ANIM_TIME);
        contentView.startAnimation(anim);

        contentView.layout(originalRect.left,
                originalRect.top,
                originalRect.right,
                originalRect.bottom);

        canPullDown = false;
        canPullUp = false;
        isMoved = false;
    }

    private boolean isCanPullDown() {
        // Pulling down is possible at scroll position zero, or when the content is shorter than
        // the viewport plus the scroll offset.
        return getScrollY() == 0
                || contentView.getHeight() < getHeight() + getScrollY();
    }

    private boolean isCanPullUp() {
        // Pulling up is possible once the content's bottom is within view, including when the
        // content is shorter than this view.
        return  contentView.getHeight() <= getHeight() + getScrollY();
    }
    public boolean isReboundPullDownEnabled() {
        return isReboundPullDownEnabled;
    }

    /**
     * Turning this off blocks downward pulls only; upward pulls at the bottom still move the
     * content.
     */
    public void setReboundPullDownEnabled(boolean reboundPullDownEnabled) {
        isReboundPullDownEnabled = reboundPullDownEnabled;
    }
}
