/*
 * Null-tolerant emptiness checks, plus a list read that checks bounds and type and returns null
 * instead of throwing.
 */
package cn.braterio.app.common.util;

import java.util.Collection;
import java.util.List;

public class ArrayUtil {

    public static boolean isEmty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmty(Collection<?> collection) {
        return !isEmty(collection);
    }

    /**
     * The element at position if the list has one there of the given class, else null.
     */
    public static <T> T checkNull(List<?> list, int position, Class<T> clazz) {
        // A null list or an index outside 0..size-1 gives null, so callers need no
        // IndexOutOfBounds handling.
        if (list == null || position < 0 || position >= list.size()) {
            return null;
        }
        Object item = list.get(position);
        // A null element also gives null because isInstance is false for null; a String at that
        // position asked for as Integer gives null too.
        return clazz.isInstance(item) ? clazz.cast(item) : null;
    }
}
