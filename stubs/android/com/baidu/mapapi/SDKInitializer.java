package com.baidu.mapapi;

import android.content.Context;

/** Stand-in for the Baidu map SDK initializer (the real SDK needs native code and Baidu's cloud): nothing to set up, one coordinate space. */
public class SDKInitializer {
    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
    }
}
