package com.qiniu.pili.droid.shortvideo.demo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the short-video demo's recorder screen (the real one drives the camera through the
 * native SDK). The stand-in camera's take is the clip named by the setting "video.record.path", by default
 * record.mp4 in the app's cache, which it records as one plain frame: when that file exists it goes to the
 * app's video preview screen, whose confirm hands the path back to the caller (event 300115); with no clip
 * the recorder just closes, i.e. nothing was recorded.
 */
public class VideoRecordActivity extends Activity {
    private static final String PREVIEW =
            "com.fenrevo.visualcelebration.ui.dynamic.publishBaiduVideoPreview.PublishBaiduVideoPreviewActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = System.getProperty("video.record.path");
        if (path == null) path = record(new File(getCacheDir(), "record.mp4"));
        if (!path.isEmpty() && new File(path).isFile()) {
            startActivity(new Intent().setClassName(this, PREVIEW).putExtra("videoPath", path));
        }
        finish();
    }

    private static String record(File take) {
        try (FileOutputStream out = new FileOutputStream(take)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return "";
        }
        return take.getAbsolutePath();
    }
}
