/*
 * Each Builder setter ignores its argument and returns the same builder so calls chain, and
 * build() hands back a new LiveConfig with no fields.
 */
package com.baidu.cloud.mediastream.config;

/** Stand-in for the Baidu cloud live SDK's capture/encoder settings (the stand-in sessions capture and encode nothing, so no setting is kept). */
public class LiveConfig {
    public static class Builder {
        public Builder setVideoWidth(int width) {
            return this;
        }

        public Builder setVideoHeight(int height) {
            return this;
        }

        public Builder setCameraOrientation(int degrees) {
            return this;
        }

        public Builder setOutputOrientation(int degrees) {
            return this;
        }

        public Builder setVideoFPS(int fps) {
            return this;
        }

        public Builder setInitVideoBitrate(int bitrate) {
            return this;
        }

        public Builder setMinVideoBitrate(int bitrate) {
            return this;
        }

        public Builder setMaxVideoBitrate(int bitrate) {
            return this;
        }

        public Builder setVideoEnabled(boolean enabled) {
            return this;
        }

        public Builder setAudioSampleRate(int rate) {
            return this;
        }

        public Builder setAudioEnabled(boolean enabled) {
            return this;
        }

        public Builder setCameraId(int cameraId) {
            return this;
        }

        public LiveConfig build() {
            return new LiveConfig();
        }
    }
}
