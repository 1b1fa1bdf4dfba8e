/*
 * Eager singleton holding a Handler on the main looper. runOnUiThread queues the runnable there,
 * so it runs later even when called from the main thread.
 */
package com.renvaren.loginSharePay.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 切换到主线程
 */
public class AppThreadUtils {
    private static final AppThreadUtils instance = new AppThreadUtils();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static AppThreadUtils getInstance() {
        return instance;
    }

    public void runOnUiThread(Runnable runnable) {
        handler.post(runnable);
    }
}
