package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

/** Stand-in for the short-video SDK's environment set-up (the real one loads native code and checks a licence): nothing to load. */
public class PLShortVideoEnv {
    public static void init(Context context) {
    }
}
