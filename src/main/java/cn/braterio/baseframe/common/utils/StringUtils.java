/*
 * Static helpers that treat null, blank text and the text "null" alike as empty through isEmpty.
 * replaceNull, toInt, toDate and friendly_time all build on that test. Dates are tried against a
 * fixed pattern list, and friendly_time sorts the elapsed minutes into buckets.
 */
package cn.braterio.baseframe.common.utils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * String helpers: empty checks, null replacement, number and price formatting, and friendly
 * renderings of times and distances.
 */
public class StringUtils {

    /**
     * Order matters: parse accepts a pattern that reads only the start of the text, so the fullest
     * pattern must come first or the time would be dropped.
     */
    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    public static boolean isEmpty(String s) {
        // The text is trimmed before both checks, so "  " and " NULL " count as empty too.
        return s == null || s.trim().length() == 0 || "null".equalsIgnoreCase(s.trim());
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static String replaceNull(String s) {
        return replaceNull(s, "");
    }

    public static String replaceNull(String s, String def) {
        return isEmpty(s) ? def : s;
    }

    /** A price without trailing zeros: 12.50 gives "12.5", 12.0 gives "12". */
    public static String formatPrice(double price) {
        // Double.toString first, so the printed decimal is rounded rather than its binary
        // expansion. For example, 2.675 gives 2.68 here, where new BigDecimal(2.675) would give
        // 2.67.
        BigDecimal value = new BigDecimal(Double.toString(price)).setScale(2, BigDecimal.ROUND_HALF_UP);
        // toPlainString avoids the exponent form that stripTrailingZeros can produce: 100.0 gives
        // "100", not "1E+2".
        return value.stripTrailingZeros().toPlainString();
    }

    public static int toInt(String s, int def) {
        if (isEmpty(s)) return def;
        try {
            // Trimmed first, so " 42 " gives 42; non-digits or values outside int range fall back
            // to def.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The date in one of the server's formats, or null when it can't be read. */
    public static Date toDate(String s) {
        if (isEmpty(s)) return null;
        for (String pattern : DATE_PATTERNS) {
            try {
                // A new SimpleDateFormat per try, since one instance is not thread-safe; the first
                // pattern that parses wins.
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(s.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /** "刚刚", "N分钟前", "N小时前", "N天前", or the date itself for anything older. */
    public static String friendly_time(String s) {
        Date date = toDate(s);
        if (date == null) return replaceNull(s);
        // Integer division truncates, so 59 seconds give 0 minutes. A time in the future gives a
        // negative count and lands in the first branch.
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) return "刚刚";
        if (minutes < 60) return minutes + "分钟前";
        // For example, 150 minutes gives 2 in the hours bucket, and 1500 minutes is past 1440,
        // giving 1 in the days bucket.
        if (minutes < 24 * 60) return (minutes / 60) + "小时前";
        if (minutes < 7 * 24 * 60) return (minutes / (24 * 60)) + "天前";
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /** A distance in metres as "850m" below a kilometre, else "1.2km". */
    public static String friendly_distance(double metres) {
        if (metres < 1000) return ((int) metres) + "m";
        // For example, 1250 m gives "1.3km" after rounding half up. 999.9 m stays in the first
        // branch as "999m" because the cast truncates.
        return new BigDecimal(metres / 1000).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "km";
    }
}
