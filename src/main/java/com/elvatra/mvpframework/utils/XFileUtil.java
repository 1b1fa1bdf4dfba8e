/*
 * Returns the app's internal cache directory from the given Context.
 */
package com.elvatra.mvpframework.utils;

import android.content.Context;

import java.io.File;

public class XFileUtil {

    public static File getCacheDir(Context context) {
        return context.getCacheDir();
    }
}
