package com.hw.videoprocessor;

import android.content.Context;

import java.io.File;

/** Stand-in for the video processor library's VideoUtil (not served): the app cache folder for videos. */
public class VideoUtil {
    public static File getVideoCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "video");
        dir.mkdirs();
        return dir;
    }
}
