/*
 * Single check for null or empty across strings, collections, maps and arrays.
 */
package com.renvaren.base.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 判空工具
 */
public class EmptyUtils {

    /**
     * null、空字符串、空集合、空Map、长度为0的数组都算空
     */
    public static boolean isEmpty(Object o) {
        if (o == null) {
            return true;
        }
        if (o instanceof CharSequence) {
            // Only the length counts, so a string of spaces is not empty.
            return ((CharSequence) o).length() == 0;
        }
        if (o instanceof Collection) {
            return ((Collection<?>) o).isEmpty();
        }
        if (o instanceof Map) {
            return ((Map<?, ?>) o).isEmpty();
        }
        // Array.getLength also handles primitive arrays such as int[], which cannot be cast to
        // Object[].
        if (o.getClass().isArray()) {
            return Array.getLength(o) == 0;
        }
        // Any other non-null object, numbers included, counts as non-empty.
        return false;
    }
}
