/*
 * Formats the time elapsed since a start timestamp as hh:mm:ss.
 */
package com.fenrevo.visualcelebration.utils;

import java.util.Locale;

/**
 * 直播时长
 */
public class LiveTimeUtils {

    /**
     * @param startMillis 开播时间
     * @return 已播时长，如 "01:05:09"
     */
    public static String getPlayTime(long startMillis) {
        // Clamped at 0 for a start in the future. For example, 3909 s gives 01:05:09, and hours
        // grow past 99 without wrapping.
        long seconds = Math.max(0, (System.currentTimeMillis() - startMillis) / 1000);
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
