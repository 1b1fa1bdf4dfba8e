/*
 * Shows a short toast with the application Context from X.app(), posting to the main thread when
 * called from another thread.
 */
package com.elvatra.mvpframework.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.elvatra.mvpframework.X;

/**
 * 吐司，可在任意线程调用，空内容不显示
 */
public class XToastUtil {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void showToast(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Toasts need a Looper thread, so calls from other threads go through the main-looper
        // handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(X.app(), msg, Toast.LENGTH_SHORT).show();
        } else {
            handler.post(() -> Toast.makeText(X.app(), msg, Toast.LENGTH_SHORT).show());
        }
    }
}
