package cn.jpush.android.api;

import android.content.Context;

/** Stand-in for the JPush SDK (the real one needs native code and the push cloud): there is no push service to join, so nothing arrives and the alias goes nowhere. */
public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }
}
