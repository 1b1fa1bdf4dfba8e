package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the QQ open SDK's Tencent (sign-in and sharing need the QQ app and Tencent's cloud).
 * The QQ app is not on this device, so login and share report onError on the main thread, and no
 * one is ever signed in (no open id).
 */
public class Tencent {
    private final Handler main = new Handler(Looper.getMainLooper());

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public String getOpenId() {
        return null;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        noApp(listener);
        return -1;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        noApp(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        noApp(listener);
    }

    private void noApp(final IUiListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(new UiError(-1, "QQ is not installed", null));
                }
            }
        });
    }
}
