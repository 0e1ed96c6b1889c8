/*
 * Converts dp to pixels through DensityUtil, so both classes round the same way.
 */
package cn.braterio.app.common.util;

import android.content.Context;

public class ViewUtils {

    public static int dip2px(Context context, float dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }
}
