package com.baidu.cloud.mediastream.session;

import android.content.Context;

import com.baidu.cloud.mediastream.config.LiveConfig;

/**
 * Stand-in for the Baidu cloud recorder session (the real one drives the camera and a native MP4
 * muxer): it records nothing and writes no file, and reports no error since nothing fails.
 */
public class LiveCaptureSession extends CameraSession {
    public LiveCaptureSession(Context context, LiveConfig config) {
    }

    public void setCaptureErrorListener(CaptureErrorListener listener) {
    }

    public void configMp4Muxer(String path) {
    }

    public void start() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void stop() {
    }

    public void destroyMp4Muxer() {
    }

    public void release() {
    }

    public interface CaptureErrorListener {
        void onError(int code, String message);
    }
}
