package com.renvaren.base.utils.math;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确的小数运算（字符串进出），无法解析的数按0处理
 */
public class BigDecimalUtils {

    private static final int DIVIDE_SCALE = 10;

    public static String multiply(String a, String b) {
        return toString(toDecimal(a).multiply(toDecimal(b)));
    }

    public static String sub(String a, String b) {
        return toString(toDecimal(a).subtract(toDecimal(b)));
    }

    /**
     * 除数为0时返回"0"
     */
    public static String divide(String a, String b) {
        BigDecimal divisor = toDecimal(b);
        if (divisor.signum() == 0) {
            return "0";
        }
        return toString(toDecimal(a).divide(divisor, DIVIDE_SCALE, RoundingMode.HALF_UP));
    }

    /**
     * 相减后保留scale位小数，向上取整
     */
    public static String subCeil(String a, String b, int scale) {
        return toDecimal(a).subtract(toDecimal(b)).setScale(scale, RoundingMode.CEILING).toPlainString();
    }

    private static BigDecimal toDecimal(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    private static String toString(BigDecimal decimal) {
        if (decimal.signum() == 0) {
            return "0";
        }
        return decimal.stripTrailingZeros().toPlainString();
    }
}
