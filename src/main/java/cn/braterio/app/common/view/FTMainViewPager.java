/*
 * A ViewPager whose swiping can be switched off at run time by a flag that is checked on every
 * touch event.
 */
package cn.braterio.app.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The main screen's pager; while scrolling is off, swipes are ignored and pages change only
 * through setCurrentItem.
 */
public class FTMainViewPager extends ViewPager {

    private boolean canScroll = true;

    public FTMainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false stops the pager from taking gestures over, so child views still receive
        // every touch.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Unconsumed touches go back to the parent; setCurrentItem does not pass through here and
        // keeps working.
        return canScroll && super.onTouchEvent(ev);
    }
}
