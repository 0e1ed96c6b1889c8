/*
 * Parses text into numbers and returns a fallback instead of throwing; the int case is passed to
 * the base frame's StringUtils.
 */
package cn.braterio.app.common.util;

import cn.braterio.baseframe.common.utils.StringUtils;

public class NumberUtil {

    public static int convertToint(String s, int defValue) {
        return StringUtils.toInt(s, defValue);
    }

    public static long convertTolong(String s, long defValue) {
        try {
            // Surrounding spaces are trimmed; null, "12.5" or a value outside the long range all
            // reach the catch and give defValue.
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    /** 0 when the text is not a number. */
    public static double convertToDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            // Null or text such as "abc" gives 0, so a failed parse can't be told apart from a
            // real zero.
            return 0;
        }
    }
}
