/*
 * Validates phone and ID card numbers and detects special characters with precompiled patterns.
 * Every check returns false for null.
 */
package com.fenrevo.visualcelebration.utils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class RegexUtils {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Either branch must match the whole input, and only the last of 18 characters may be X or x.
     */
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$|^\\d{15}$");
    /**
     * Used with find(), so a single character outside ASCII letters, digits and the basic CJK
     * range, such as a space, is enough.
     */
    private static final Pattern SPECIAL = Pattern.compile("[^a-zA-Z0-9\\u4e00-\\u9fa5]");

    /**
     * 中国大陆手机号：11位，1开头
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * 身份证号：18位（末位可为X）或15位
     */
    public static boolean isIDCard(String idCard) {
        return idCard != null && ID_CARD.matcher(idCard).matches();
    }

    /**
     * @return true 含有特殊符号（字母、数字、汉字以外的字符）
     */
    public static boolean inputJudge(String text) {
        return text != null && SPECIAL.matcher(text).find();
    }
}
