package com.baidu.cloud.gpuimage.basefilters;

/** Stand-in for the Baidu cloud live SDK's GPU image filter base (the real one renders with OpenGL). */
public class GPUImageFilter {
}
