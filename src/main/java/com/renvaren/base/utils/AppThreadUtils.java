/*
 * Lazily created singleton that holds one Handler on the main looper and uses it to run work on
 * the UI thread.
 */
package com.renvaren.base.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 切换到主线程执行
 */
public class AppThreadUtils {

    private static volatile AppThreadUtils instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static AppThreadUtils getInstance() {
        // Double-checked locking; the volatile field makes the fully built instance visible to
        // other threads.
        if (instance == null) {
            synchronized (AppThreadUtils.class) {
                if (instance == null) {
                    instance = new AppThreadUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 已在主线程时直接执行
     */
    public void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs before this method returns; on any other thread it
        // is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public void runOnUiThread(Runnable runnable, long delayMillis) {
        // Always queued, even when called from the main thread.
        handler.postDelayed(runnable, delayMillis);
    }
}
