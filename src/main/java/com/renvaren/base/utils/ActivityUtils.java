/*
 * Helpers that find the Activity behind a Context and check whether it can still host UI;
 * isAvailable builds on asActivity.
 */
package com.renvaren.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Activity相关工具
 */
public class ActivityUtils {

    /**
     * 从Context中取出Activity（逐层解开ContextWrapper），取不到返回null
     */
    public static Activity asActivity(Context context) {
        // Each pass unwraps one ContextWrapper layer until an Activity appears. A null base
        // context ends the loop, and the method returns null.
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (context instanceof ContextWrapper) {
                Context base = ((ContextWrapper) context).getBaseContext();
                // A wrapper whose base is itself would loop forever, so the search stops there.
                if (base == context) {
                    break;
                }
                context = base;
            } else {
                break;
            }
        }
        return null;
    }

    /**
     * 界面是否还可用（未结束、未销毁）；非Activity的Context视为可用
     */
    public static boolean isAvailable(Context context) {
        if (context == null) {
            return false;
        }
        Activity activity = asActivity(context);
        if (activity == null) {
            // Application and service contexts have no Activity behind them and count as
            // available.
            return true;
        }
        return !activity.isFinishing() && !activity.isDestroyed();
    }
}
