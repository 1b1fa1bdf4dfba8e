/*
 * Keyboard and privacy-consent helpers; consent flags are stored per key in their own
 * SharedPreferences file and read false until agreeFirstPrivacy stores true.
 */
package com.elvatra.mvpframework.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class XAppUtil {
    private static final String PRIVACY = "x_privacy";

    /**
     * 关闭当前焦点的软键盘
     */
    public static void closeSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // Falls back to the decor view so a window token is still found when nothing has
            // focus.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 尚未同意隐私协议时为 true
     */
    public static boolean isFirstPrivacy(Context context, String key) {
        // A key never written reads false, so it counts as not yet agreed and this returns true.
        return !context.getSharedPreferences(PRIVACY, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void agreeFirstPrivacy(Context context, String key) {
        context.getSharedPreferences(PRIVACY, Context.MODE_PRIVATE).edit().putBoolean(key, true).apply();
    }
}
