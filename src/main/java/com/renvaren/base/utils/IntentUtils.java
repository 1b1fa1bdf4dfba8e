/*
 * Helpers that fire common system intents and catch any failure instead of throwing.
 */
package com.renvaren.base.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 常用的系统跳转
 */
public class IntentUtils {

    /**
     * 用浏览器打开，没有可用的浏览器时返回false
     */
    public static boolean openBrowser(Context context, String url) {
        try {
            // Failures such as no app handling the URL are caught below and turned into false.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Non-Activity contexts need FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 打开拨号界面
     */
    public static void callPhone(Context context, String phone) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in; it does not place the
            // call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            // Failures are only logged, and the caller gets no signal.
            e.printStackTrace();
        }
    }
}
