/*
 * Map lookups that tolerate a null map; getString turns the value from getObject into display
 * text.
 */
package com.renvaren.base.utils;

import java.math.BigDecimal;
import java.util.Map;

/**
 * 从Map中取值
 */
public class HashMapUtils {

    /**
     * 取文本，没有时返回""；整数值的Double（json解析得到）不带".0"
     */
    public static String getString(Map<?, ?> map, String key) {
        Object value = getObject(map, key);
        if (value == null) {
            return "";
        }
        if (value instanceof Double || value instanceof Float) {
            // Works from the value's string form, so 3.0 gives "3", 2.50 gives "2.5" and 1.0E10
            // gives "10000000000" rather than scientific notation.
            return new BigDecimal(value.toString()).stripTrailingZeros().toPlainString();
        }
        return value.toString();
    }

    public static Object getObject(Map<?, ?> map, String key) {
        if (map == null) {
            // A null map behaves like a missing key.
            return null;
        }
        return map.get(key);
    }
}
