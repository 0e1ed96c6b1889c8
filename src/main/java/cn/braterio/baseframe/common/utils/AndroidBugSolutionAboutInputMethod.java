/*
 * assistActivity builds an instance that lives only through the global-layout listener it adds;
 * nothing is returned. On each layout pass the listener reads the visible window frame. When its
 * bottom has moved, it sets the view's height to that bottom if the hidden part exceeds a quarter
 * of the root view, and back to MATCH_PARENT otherwise.
 */
package cn.braterio.baseframe.common.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * With a translucent status bar the window does not resize for the soft keyboard
 * (adjustResize is ignored), so inputs near the bottom stay hidden under it. This shrinks the
 * content to the visible part of the window while the keyboard is up.
 */
public class AndroidBugSolutionAboutInputMethod {

    private final View mChild;
    private int usableHeightPrevious;

    /**
     * @param view the view to resize; null for the activity's content view
     */
    public static void assistActivity(Activity activity, View view) {
        new AndroidBugSolutionAboutInputMethod(activity, view);
    }

    private AndroidBugSolutionAboutInputMethod(Activity activity, View view) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Falls back to the first child of the content frame, which is the setContentView layout.
        // It must therefore be called after setContentView, or no listener is added.
        mChild = view != null ? view : content.getChildAt(0);
        if (mChild != null) {
            mChild.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
        }
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChild.getWindowVisibleDisplayFrame(r);
        // the content starts under the status bar, so the frame's bottom is the usable height
        int usableHeightNow = r.bottom;
        // The requestLayout below causes another layout pass; this equality check is what ends
        // that cycle.
        if (usableHeightNow == usableHeightPrevious) {
            return;
        }
        int fullHeight = mChild.getRootView().getHeight();
        ViewGroup.LayoutParams params = mChild.getLayoutParams();
        // a difference of more than a quarter of the screen is the keyboard
        params.height = fullHeight - usableHeightNow > fullHeight / 4 ? usableHeightNow : ViewGroup.LayoutParams.MATCH_PARENT;
        mChild.requestLayout();
        usableHeightPrevious = usableHeightNow;
    }
}
