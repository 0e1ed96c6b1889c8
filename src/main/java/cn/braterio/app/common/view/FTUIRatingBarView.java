/*
 * A five-star rating view that draws its stars as paths and, when clickable, sets the score from
 * where a touch lifts. setStar stores the clamped score and redraws. starSize and gap define the
 * layout for both onDraw and onTouchEvent, so taps line up with the drawn stars.
 */
package cn.braterio.app.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Row of five stars showing a score; while clickable (a rating listener makes it so) a tap sets
 * the score and reports it.
 */
public class FTUIRatingBarView extends View {

    public interface OnRatingListener {
        void onRating(Object sender, int score);
    }

    private static final int STAR_MAX = 5;
    private static final int COLOR_FILL = 0xffffb400;
    private static final int COLOR_EMPTY = 0xffdcdcdc;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private int star;
    private OnRatingListener onRatingListener;

    public FTUIRatingBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FTUIRatingBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setOnRatingListener(OnRatingListener listener) {
        onRatingListener = listener;
        // Only setting a listener makes the bar clickable, and onTouchEvent ignores taps while it
        // is not clickable.
        setClickable(true);
    }

    /**
     * Shows count stars filled (0 to 5); with animation the bar pulses once.
     */
    public void setStar(int count, boolean animation) {
        // Clamped to 0..5, so 7 shows five stars and -2 shows none.
        star = Math.max(0, Math.min(STAR_MAX, count));
        invalidate();
        if (animation) {
            // Cancelling first lets repeated taps restart the pulse from 1.1 instead of stacking
            // animations.
            animate().cancel();
            setScaleX(1.1f);
            setScaleY(1.1f);
            animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        }
    }

    private float gap() {
        return dip2px(4);
    }

    private float starSize() {
        // The width left for each star after padding and four gaps: 300px wide with 12px gaps
        // gives (300 - 48) / 5 = 50.4.
        float byWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - gap() * (STAR_MAX - 1)) / STAR_MAX;
        // Capped by the content height so the stars fit vertically, and never negative before
        // layout.
        return Math.max(0, Math.min(getHeight() - getPaddingTop() - getPaddingBottom(), byWidth));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float size = dip2px(20);
        // Asks for 20dp stars plus gaps and padding; resolveSize lets the parent's spec override
        // this.
        int width = (int) (size * STAR_MAX + gap() * (STAR_MAX - 1)) + getPaddingLeft() + getPaddingRight();
        int height = (int) size + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = starSize();
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < STAR_MAX; i++) {
            // Stars start at the left padding, and any width beyond five stars stays empty on the
            // right.
            float cx = getPaddingLeft() + i * (size + gap()) + size / 2;
            buildStar(cx, cy, size / 2);
            paint.setColor(i < star ? COLOR_FILL : COLOR_EMPTY);
            canvas.drawPath(starPath, paint);
        }
    }

    private void buildStar(float cx, float cy, float radius) {
        starPath.reset();
        for (int k = 0; k < 10; k++) {
            // Ten points 36 degrees apart, starting straight up and alternating between the outer
            // and inner radius.
            double angle = Math.toRadians(-90 + k * 36);
            // Inner points at 0.42 of the outer radius form the star's notches.
            float r = k % 2 == 0 ? radius : radius * 0.42f;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float step = starSize() + gap();
            // The count comes from where the touch lifts: with a step of 62.4 and x of 130, it is
            // 2 + 1 = 3. Touches left of the stars give 1, and touches past the last star give
            // more than 5, which setStar clamps. Before layout the step is 0, so the full 5 is
            // set.
            int count = step <= 0 ? STAR_MAX : Math.max(1, (int) ((event.getX() - getPaddingLeft()) / step) + 1);
            setStar(count, true);
            if (onRatingListener != null) {
                onRatingListener.onRating(this, star);
            }
            // Lets click listeners and accessibility services see the tap.
            performClick();
        }
        // Claiming every event, including DOWN, is what makes the view receive the later UP.
        return true;
    }

    private float dip2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
