package com.renvaren.base.utils.log;

import android.util.Log;

/**
 * 日志工具
 */
public class YLog {

    private static final String TAG = "MSDY";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
