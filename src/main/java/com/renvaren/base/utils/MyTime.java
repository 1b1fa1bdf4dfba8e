/*
 * Date and time string helpers that create a new SimpleDateFormat on each call, using the default
 * locale and time zone. "yyyy-MM-dd HH:mm:ss" is the pattern used when none is given.
 */
package com.renvaren.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式转换
 */
public class MyTime {

    /**
     * 服务器时间的默认格式
     */
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 把 inPattern 格式的时间转成 outPattern 格式；inPattern为空时用默认格式。
     * 空值返回""，无法解析时原样返回
     */
    public static String getDataToDate(String outPattern, String inPattern, String value) {
        if (value == null || value.length() == 0) {
            return "";
        }
        try {
            // Only a null inPattern falls back to the default; an empty pattern is passed on as it
            // is.
            Date date = new SimpleDateFormat(inPattern == null ? DEFAULT_PATTERN : inPattern, Locale.getDefault()).parse(value);
            return new SimpleDateFormat(outPattern, Locale.getDefault()).format(date);
        } catch (Exception e) {
            // An unparseable value or a bad pattern returns the input unchanged.
            return value;
        }
    }

    public static String getLongToDate(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String getLongToDate(long millis) {
        return getLongToDate(DEFAULT_PATTERN, millis);
    }

    public static long getDateToLong(String value) {
        return getDateToLong(DEFAULT_PATTERN, value);
    }

    /**
     * 无法解析时返回0
     */
    public static long getDateToLong(String pattern, String value) {
        try {
            // A null value also lands in the catch below, through the parse exception, and returns
            // 0.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(value).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 时长显示为 HH:mm:ss
     */
    public static String formatTimeInterval(long millis) {
        long seconds = Math.max(0, millis / 1000);
        // Hours do not wrap at 24. For example, 3725000 ms gives "01:02:05" and 90000000 ms gives
        // "25:00:00"; negative durations clamp to "00:00:00".
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
