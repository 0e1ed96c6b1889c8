/*
 * Subclasses the support library's PercentRelativeLayout with only the two-argument constructor,
 * the one layout inflation calls, so it can be named under this package in XML.
 */
package cn.braterio.baseframe.common.view.percentlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * RelativeLayout whose children may size themselves in percent of it (app:layout_widthPercent,
 * app:layout_heightPercent, app:layout_marginXxxPercent, app:layout_aspectRatio); the served
 * android.support.percent library does the work.
 */
public class PercentRelativeLayout extends android.support.percent.PercentRelativeLayout {

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
