package com.baidu.cloud.mediastream.session;

import android.view.SurfaceHolder;

import com.baidu.cloud.gpuimage.basefilters.GPUImageFilter;

import java.util.List;

/**
 * Part of the Baidu cloud media stand-ins (the real sessions drive the camera): the camera, filter and
 * focus calls that LiveCaptureSession and LiveStreamSession share. There is no camera, so they do nothing.
 */
abstract class CameraSession {

    public void setupDevice() {
    }

    public void setSurfaceHolder(SurfaceHolder holder) {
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
}
