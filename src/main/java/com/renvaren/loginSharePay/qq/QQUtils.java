/*
 * Wraps the Tencent QQ SDK for login and for sharing a link card. Each call creates a Tencent
 * instance from QQ_APP_ID and the application context. Login results go to the shared
 * QQLoginUserInfoListener, while share results only raise a toast on the calling activity and
 * write a log line on failure.
 */
package com.renvaren.loginSharePay.qq;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.renvaren.loginSharePay.MSDYLoginSharePayModule;
import com.renvaren.loginSharePay.qq.utils.QQLoginUserInfoListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * QQ登录、分享
 */
public class QQUtils {

    /**
     * The result, or the failure, reaches the listener, which posts it on the event bus.
     */
    public static void loginQQ(Activity activity) {
        Tencent tencent = Tencent.createInstance(MSDYLoginSharePayModule.QQ_APP_ID, activity.getApplicationContext());
        // "all" is the permission scope requested from QQ at login.
        tencent.login(activity, "all", QQLoginUserInfoListener.getInstance(activity.getApplicationContext()));
    }

    /**
     * @param qZone 分享到QQ空间，否则分享给QQ好友
     */
    public static void share(final Activity activity, boolean qZone, String title, String content, String url, String thumbUrl) {
        // These Bundle keys are the names the QQ share API reads: content goes under summary and
        // thumbUrl under imageUrl.
        Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("summary", content);
        params.putString("targetUrl", url);
        params.putString("imageUrl", thumbUrl);
        Tencent tencent = Tencent.createInstance(MSDYLoginSharePayModule.QQ_APP_ID, activity.getApplicationContext());
        IUiListener listener = new IUiListener() {
            @Override
            public void onComplete(Object o) {
                Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(UiError uiError) {
                Log.e("MSDY", "QQ分享失败:" + uiError);
                Toast.makeText(activity, "QQ分享失败", Toast.LENGTH_SHORT).show();
            }

            // A cancelled share shows nothing to the user.
            @Override
            public void onCancel() {
            }
        };
        if (qZone) {
            tencent.shareToQzone(activity, params, listener);
        } else {
            tencent.shareToQQ(activity, params, listener);
        }
    }
}
