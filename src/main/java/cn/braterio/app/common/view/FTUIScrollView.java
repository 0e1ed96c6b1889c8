/*
 * A ScrollView that notifies an optional delegate of each touch event it handles, before its
 * normal scrolling behaviour runs.
 */
package cn.braterio.app.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class FTUIScrollView extends ScrollView {

    private FTUIScrollViewDelegate delegate;
    public interface FTUIScrollViewDelegate {
        void onTouch();
    }

    public FTUIScrollView(Context context) {
        super(context);
    }

    public FTUIScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FTUIScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs for every event reaching this view, including down, move and up, so onTouch fires many
     * times per gesture. The event is still passed to ScrollView afterwards.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (delegate != null) {
            delegate.onTouch();
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Passing null stops the notifications.
     */
    public void setDelegate(FTUIScrollViewDelegate delegate) {
        this.delegate = delegate;
    }
}
