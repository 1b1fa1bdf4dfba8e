package com.qiniu.pili.droid.shortvideo.demo.activity;

/** Stand-in for the short-video demo's settings screen: only its default option positions are used. */
public class ConfigActivity {
    public static final int PREVIEW_SIZE_RATIO_POS = 1;
    public static final int PREVIEW_SIZE_LEVEL_POS = 3;
    public static final int ENCODING_MODE_LEVEL_POS = 0;
    public static final int ENCODING_SIZE_LEVEL_POS = 7;
    public static final int ENCODING_BITRATE_LEVEL_POS = 2;
    public static final int AUDIO_CHANNEL_NUM_POS = 0;
}
