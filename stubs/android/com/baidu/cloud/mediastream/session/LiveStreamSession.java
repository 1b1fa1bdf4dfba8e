package com.baidu.cloud.mediastream.session;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.cloud.bdrtmpsession.BDRtmpSessionBasic;
import com.baidu.cloud.bdrtmpsession.OnSessionEventListener;
import com.baidu.cloud.mediastream.config.LiveConfig;

/**
 * Stand-in for the Baidu cloud live push session (the real one drives the camera, a native encoder and
 * an RTMP server): after configRtmpSession it reports onSessionConnected (onError for an empty
 * address) on the main thread, as the SDK does once the server answers. Nothing is captured or sent;
 * camera, filter and focus calls have nothing to act on.
 */
public class LiveStreamSession extends CameraSession {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnSessionEventListener listener;

    public LiveStreamSession(Context context, LiveConfig config) {
    }

    public void setRtmpEventListener(OnSessionEventListener listener) {
        this.listener = listener;
    }

    public void configRtmpSession(final String url, BDRtmpSessionBasic.UserRole role) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (TextUtils.isEmpty(url)) {
                    listener.onError(1);
                } else {
                    listener.onSessionConnected();
                }
            }
        });
    }

    public void startStreaming() {
    }

    public void stopStreaming() {
    }

    public void destroyRtmpSession() {
        listener = null;
        main.removeCallbacksAndMessages(null);
    }

    public void releaseDevice() {
    }
}
