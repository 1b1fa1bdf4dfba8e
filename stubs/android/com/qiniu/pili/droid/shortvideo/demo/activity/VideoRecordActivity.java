package com.qiniu.pili.droid.shortvideo.demo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;

/**
 * Stand-in for the short-video demo's recorder screen (the real one drives the camera through the
 * native SDK). The stand-in camera's take is the clip named by the setting "video.record.path": when
 * that file exists it goes to the app's video preview screen, whose confirm hands the path back to
 * the caller (event 300115); with no clip the recorder just closes, i.e. nothing was recorded.
 */
public class VideoRecordActivity extends Activity {
    private static final String PREVIEW =
            "com.fenrevo.visualcelebration.ui.dynamic.publishBaiduVideoPreview.PublishBaiduVideoPreviewActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = System.getProperty("video.record.path", "");
        if (!path.isEmpty() && new File(path).isFile()) {
            startActivity(new Intent().setClassName(this, PREVIEW).putExtra("videoPath", path));
        }
        finish();
    }
}
