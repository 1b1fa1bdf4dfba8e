/** Stand-in for Umeng analytics' MobclickAgent (the SDK is not on Maven Central and reports to Umeng's cloud): errors are only written to the log. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public static void reportError(Context context, Throwable e) {
        Log.e("MobclickAgent", "reportError", e);
    }
}
