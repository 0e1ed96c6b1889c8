/*
 * Inflates a layout using a parent's layout params without attaching it to the parent.
 */
package cn.braterio.app.common.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class UIUtils {

    /** Inflates the layout with the parent's layout params, without attaching it. */
    public static View inflate(int layoutId, ViewGroup parent) {
        // With attachToRoot false the inflated view itself is returned, and the caller must add
        // it, as adapters do.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }
}
