/*
 * Parsers and formatters for numeric strings, mostly built on BigDecimal. Each parse catches any
 * exception, including the one from a null string, and falls back to a default.
 */
package com.renvaren.base.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字转换工具，解析失败时返回默认值
 */
public class NumberUtils {

    public static long getLongFromString(String s, long def) {
        try {
            // The fraction is dropped, not rounded: "12.9" gives 12. BigDecimal also accepts forms
            // such as "1e3".
            return new BigDecimal(s.trim()).longValue();
        } catch (Exception e) {
            return def;
        }
    }

    public static int getIntFromString(String s, int def) {
        try {
            // The fraction is dropped here too: "-3.7" gives -3.
            return new BigDecimal(s.trim()).intValue();
        } catch (Exception e) {
            return def;
        }
    }

    public static int getIntFromString(String s) {
        return getIntFromString(s, 0);
    }

    public static double getDoubleFromString(String s, double def) {
        try {
            // Unlike the BigDecimal parsers, this keeps the fraction and also accepts strings such
            // as "NaN".
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * 保留scale位小数（四舍五入），无法解析时按0处理
     */
    public static String getNewDoubleString(String value, int scale) {
        BigDecimal decimal;
        try {
            decimal = new BigDecimal(value.trim());
        } catch (Exception e) {
            decimal = BigDecimal.ZERO;
        }
        // Rounds HALF_UP: "2.345" with scale 2 gives "2.35". Unparseable input gives "0.00".
        return decimal.setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 截断到scale位小数（不进位）
     */
    public static String getNewDoubleStringSub(double value, int scale) {
        // Going through String.valueOf uses the double's shortest decimal form. So 1.999 with
        // scale 2 truncates to "1.99", rather than working on its binary expansion.
        return new BigDecimal(String.valueOf(value)).setScale(scale, RoundingMode.DOWN).toPlainString();
    }

    /**
     * 整数不带小数点，否则原样显示小数
     */
    public static String getStringByIntOrDouble(String value) {
        BigDecimal decimal;
        try {
            decimal = new BigDecimal(value.trim());
        } catch (Exception e) {
            // Unparseable or null input shows as "0".
            return "0";
        }
        decimal = decimal.stripTrailingZeros();
        if (decimal.scale() <= 0) {
            // stripTrailingZeros can leave a negative scale: "100.00" becomes 1E+2, and
            // setScale(0) turns it back into "100". By contrast, "12.50" gives "12.5".
            return decimal.setScale(0).toPlainString();
        }
        return decimal.toPlainString();
    }

    /**
     * 按宽高比例得到高度：width * ratioH / ratioW
     */
    public static double getMapHeight(double width, double ratioW, double ratioH) {
        // Example: a width of 750 at 16:9 gives 421.875. A ratioW of 0 gives Infinity or NaN from
        // double division.
        return width * ratioH / ratioW;
    }
}
