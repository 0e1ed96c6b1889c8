/*
 * Draws a small bold white count over a corner of another view. The target constructor moves the
 * target into a new FrameLayout at the target's old index in its parent, then adds the badge after
 * it so the badge draws on top. applyPosition sets the badge's gravity and margins from
 * badgePosition. setNum updates the text and the visibility together.
 */
package cn.braterio.app.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import cn.braterio.app.common.util.DensityUtil;

/**
 * Count badge shown over a corner of a target view. The target is moved into a FrameLayout that
 * takes its place in the parent, and the badge sits in that frame above it; a count of 0 or less
 * hides the badge.
 */
public class BadgeView extends FTTextView {

    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    private int badgePosition = POSITION_TOP_RIGHT;
    /**
     * The last count given, kept even when negative, so increment and decrement always work from
     * it.
     */
    private int num;

    public BadgeView(Context context) {
        this(context, (AttributeSet) null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextColor(Color.WHITE);
        int padding = DensityUtil.dip2px(getContext(), 5);
        setPadding(padding, 0, padding, 0);
        // The badge starts hidden until setNum gives a positive count.
        setVisibility(GONE);
    }

    public BadgeView(Context context, View target) {
        this(context);
        applyTo(target);
    }

    private void applyTo(View target) {
        ViewParent parent = target.getParent();
        FrameLayout container = new FrameLayout(getContext());
        // A target with no parent ends up inside a detached frame, reachable as this badge's
        // parent, which the caller then has to add somewhere.
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            group.removeView(target);
            // Reusing the index and params keeps the frame in the target's old place and size
            // within the parent.
            group.addView(container, index, params);
        }
        // the frame takes the target's layout params; the target fills the frame
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the target, so the FrameLayout draws the badge above it.
        container.addView(this);
        applyPosition();
    }

    private void applyPosition() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 5dp inset from the corner's edges; the centre position gets no margins.
        int margin = DensityUtil.dip2px(getContext(), 5);
        switch (badgePosition) {
            case POSITION_TOP_LEFT:
                // LEFT and RIGHT are absolute, so the corners do not mirror in right-to-left
                // layouts.
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                lp.setMargins(margin, margin, 0, 0);
                break;
            case POSITION_BOTTOM_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                lp.setMargins(margin, 0, 0, margin);
                break;
            case POSITION_BOTTOM_RIGHT:
                lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                lp.setMargins(0, 0, margin, margin);
                break;
            case POSITION_CENTER:
                lp.gravity = Gravity.CENTER;
                break;
            // Top-right, which is also used for any unknown position value.
            default:
                lp.gravity = Gravity.RIGHT | Gravity.TOP;
                lp.setMargins(0, margin, margin, 0);
                break;
        }
        setLayoutParams(lp);
    }

    public void setBadgePosition(int position) {
        badgePosition = position;
        // Without a parent there are no frame params to replace, so the value is only stored.
        if (getParent() != null) {
            applyPosition();
        }
    }

    /**
     * Shows the count, or hides the badge for 0 or less.
     */
    public void setNum(int num) {
        this.num = num;
        // The text is set even when the badge is hidden, so after setNum(0) it reads 0 while
        // invisible.
        setText(String.valueOf(num));
        setVisibility(num > 0 ? VISIBLE : GONE);
    }

    public int increment(int offset) {
        // With num 3, increment(2) gives 5; decrement(10) from 5 then gives -5 and hides the
        // badge.
        setNum(num + offset);
        return num;
    }

    public int decrement(int offset) {
        return increment(-offset);
    }
}
