/*
 * Jumps a RecyclerView back to its first item without animation and ignores a null view.
 */
package cn.braterio.app.common.util;

import android.support.v7.widget.RecyclerView;

public class ScrollingUtil {

    public static void scrollToTop(RecyclerView recyclerView) {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }
}
