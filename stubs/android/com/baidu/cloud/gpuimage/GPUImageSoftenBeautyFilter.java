package com.baidu.cloud.gpuimage;

import com.baidu.cloud.gpuimage.basefilters.GPUImageFilter;

/** Stand-in for the Baidu cloud live SDK's beauty filter (the stand-in camera renders no frames, so the levels act on nothing). */
public class GPUImageSoftenBeautyFilter extends GPUImageFilter {
    public void setBrightLevel(float level) {
    }

    public void setPinkLevel(float level) {
    }

    public void setSmoothLevel(float level) {
    }
}
