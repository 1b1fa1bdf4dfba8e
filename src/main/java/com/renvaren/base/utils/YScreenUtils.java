package com.renvaren.base.utils;

import android.content.Context;

/**
 * 屏幕尺寸工具
 */
public class YScreenUtils {

    public static double dip2px(Context context, double dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
