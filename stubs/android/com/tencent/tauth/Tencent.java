package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the QQ open SDK's Tencent (sign-in and sharing need the QQ app and Tencent's cloud).
 * Sign-in signs in the device's QQ account, given by the settings qq.openid, qq.nickname, qq.gender and
 * qq.figureurl (defaults "qq-device-account", "QQ用户", "男", no picture): login answers onComplete with its
 * user info on the main thread, and getOpenId is its open id from then on. Sharing needs the QQ app, which is
 * not on this device, so it reports onError.
 */
public class Tencent {
    private static boolean signedIn;
    private final Handler main = new Handler(Looper.getMainLooper());

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public String getOpenId() {
        return signedIn ? System.getProperty("qq.openid", "qq-device-account") : null;
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                JSONObject info = new JSONObject();
                try {
                    info.put("nickname", System.getProperty("qq.nickname", "QQ用户"));
                    info.put("gender", System.getProperty("qq.gender", "男"));
                    info.put("figureurl_qq_1", System.getProperty("qq.figureurl", ""));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                signedIn = true;
                listener.onComplete(info);
            }
        });
        return 0;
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
