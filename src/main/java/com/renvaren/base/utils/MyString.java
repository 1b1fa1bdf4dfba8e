/*
 * String helpers: split and join on a separator, escape and unescape of five HTML entities, and a
 * lowercase hex MD5 digest.
 */
package com.renvaren.base.utils;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * 字符串工具
 */
public class MyString {

    /**
     * 按分隔符拆分，空串不计入；输入为空时返回空数组（从不返回null）
     */
    public static String[] SplitByStringBuilder(String s, String sep) {
        List<String> list = new ArrayList<>();
        // With a null or empty separator, a non-empty string comes back as the only element. A
        // null or empty input gives an empty array.
        if (s == null || s.length() == 0 || sep == null || sep.length() == 0) {
            if (s != null && s.length() > 0) {
                list.add(s);
            }
            return list.toArray(new String[0]);
        }
        int start = 0;
        int index;
        while ((index = s.indexOf(sep, start)) >= 0) {
            // Empty pieces are skipped, whether between adjacent separators or at either end. For
            // example, "a,,b," split on "," gives ["a", "b"].
            if (index > start) {
                list.add(s.substring(start, index));
            }
            // The search resumes after the whole separator, so a multi-character separator is
            // consumed as one unit.
            start = index + sep.length();
        }
        if (start < s.length()) {
            list.add(s.substring(start));
        }
        return list.toArray(new String[0]);
    }

    /**
     * 用分隔符拼接数组
     */
    public static String concatArray(String[] arr, String sep) {
        StringBuilder sb = new StringBuilder();
        if (arr == null) {
            return "";
        }
        for (int i = 0; i < arr.length; i++) {
            if (i > 0) {
                sb.append(sep);
            }
            // A null element is appended as the text "null".
            sb.append(arr[i]);
        }
        return sb.toString();
    }

    /**
     * 存储的转义文本还原为html标签
     */
    public static String replaceAll_HtmlToSql(String s) {
        if (s == null) { // its caller (YStringUtils.getHtmlString) parses the result as HTML: no text is ""
            return "";
        }
        // &amp; is decoded last, so "&amp;lt;" becomes "&lt;" and not "<".
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&amp;", "&");
    }

    /**
     * 普通文本转义后放入html
     */
    public static String replaceAll_sqlToHtml(String s) {
        if (s == null) {
            return null;
        }
        // & is escaped first, so the entities added by the later replaces are not escaped again.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    public static String MD5Encode(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // String.valueOf turns null into "null", so a null input is hashed as that four-letter
            // text.
            byte[] bytes = md.digest(String.valueOf(s).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking to 0..255 and formatting each byte as two digits gives 32 lowercase hex
                // characters for the 16-byte digest.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the result is the decimal hashCode rather than a hex digest.
            return String.valueOf(String.valueOf(s).hashCode());
        }
    }
}
