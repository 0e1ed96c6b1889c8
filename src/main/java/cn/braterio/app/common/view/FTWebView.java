/*
 * Extends WebView to report touch gestures and scroll changes to a single optional listener. Touch
 * events only feed the listener and are always passed on to WebView, so the page still scrolls
 * normally. isTop and isBottom report whether the scroll position is at either end of the content.
 */
package cn.braterio.app.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class FTWebView extends WebView {


    private ScrollListener mListener;
    /**
     * Set on ACTION_DOWN. Every later delta in the gesture is measured from this point, not from
     * the previous move.
     */
    private float startX;
    private float startY;

    public static float QIYU_HEADER_IMG_HEIGHT = 500F;


    public static final String MOVE_UP = "UP";
    public static final String MOVE_DOWN = "DOWN";

    public FTWebView(Context context) {
        super(context);
    }

    public FTWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FTWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Deltas are start minus current, so a positive dy means the finger moved up. onFlingUp and
     * onFlingDown always get a positive distance.
     */
    public interface ScrollListener {
        void onFling(float dx, float dy);

        void onScrollChanged(int x, int y, int oldx, int oldy);

        void onFlinged(float distance,MOVEEVENT direction);

        void onFlingUp(float distance);

        void onFlingDown(float distance);
    }

    public void setScrollListener(ScrollListener listener) {
        this.mListener = listener;
    }

    public enum MOVEEVENT {
        UP, DOWN
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is not masked, so secondary-pointer actions carry index bits and match no case
        // here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mListener != null) {
                    mListener.onFling(startX - event.getX(), startY - event.getY());
                    // Direction callbacks fire only when vertical movement beats horizontal and
                    // passes 10px. Start y 300 and current y 280 gives dy 20, which calls
                    // onFlingUp(20).
                    if (Math.abs(startY - event.getY()) > Math.abs(startX - event.getX())) {
                        if (startY - event.getY() < -10) {
                            mListener.onFlingDown(event.getY() - startY);
                        } else if (startY - event.getY() > 10) {
                            mListener.onFlingUp(startY - event.getY());
                        }
                    }

                }
                break;
            case MotionEvent.ACTION_UP:
                if (null != mListener) {
                    // On release only the vertical distance is checked, with no horizontal
                    // comparison. Moves of 10px or less report nothing.
                    if (startY - event.getY() > 10) {
                        mListener.onFlinged(startY - event.getY(),MOVEEVENT.UP);
                    } else if (startY - event.getY() < -10) {
                        mListener.onFlinged(event.getY() - startY,MOVEEVENT.DOWN);
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }


    public boolean isBottom() {
        // Compares the scaled content height with the bottom of the visible area. The < 1 test
        // absorbs fractional gaps left by scaling.
        return getContentHeight() * getScale() - (getHeight() + getScrollY()) < 1;
    }

    /**
     * The top means the scroll offset is exactly zero.
     */
    public boolean isTop() {
        return getScrollY() == 0;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        if (mListener != null)
            mListener.onScrollChanged(x, y, oldx, oldy);
        super.onScrollChanged(x, y, oldx, oldy);
    }

}
