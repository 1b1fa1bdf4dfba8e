package com.baidu.cloud.mediastream.session;

import android.content.Context;
import android.view.SurfaceHolder;

import com.baidu.cloud.gpuimage.basefilters.GPUImageFilter;
import com.baidu.cloud.mediastream.config.LiveConfig;

import java.util.List;

/**
 * Stand-in for the Baidu cloud recorder session (the real one drives the camera and a native MP4
 * muxer): it records nothing and writes no file, and reports no error since nothing fails.
 */
public class LiveCaptureSession {
    public LiveCaptureSession(Context context, LiveConfig config) {
    }

    public void setSurfaceHolder(SurfaceHolder holder) {
    }

    public void setCaptureErrorListener(CaptureErrorListener listener) {
    }

    public void setupDevice() {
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

    public void focusToPoint(int x, int y) {
    }

    public void setGPUImageFilters(List<GPUImageFilter> filters) {
    }

    public boolean canSwitchCamera() {
        return true;
    }

    public void switchCamera(int cameraId) {
    }

    public interface CaptureErrorListener {
        void onError(int code, String message);
    }
}
