/*
 * Two status-bar helpers: switching the light-status-bar flag to get dark icons, and looking up
 * the system status bar height in pixels.
 */
package com.elvatra.mvpframework.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

public class StatusBarUtil {

    /**
     * dark 为 true 时状态栏图标为深色
     */
    public static void setStatusIconDark(Activity activity, boolean dark) {
        // The light-status-bar flag exists from API 23, so older devices are left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Reads the current flags first so other system UI flags survive the toggle.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform has no such dimen resource.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
