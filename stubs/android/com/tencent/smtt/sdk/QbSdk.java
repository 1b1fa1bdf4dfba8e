package com.tencent.smtt.sdk;

import android.content.Context;

/** Stand-in for the X5 web kit's QbSdk (the real one downloads a native browser core): there is no X5 core, Android's own WebView is used. */
public class QbSdk {
    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onViewInitFinished(false);
        }
    }

    public interface PreInitCallback {
        void onViewInitFinished(boolean isX5Core);
    }
}
