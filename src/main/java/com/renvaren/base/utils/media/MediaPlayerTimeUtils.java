/*
 * Finds the duration of an audio file or stream by preparing a MediaPlayer asynchronously and
 * reporting getDuration to a listener. Every path ends in stop(), which releases the player and
 * clears the listener under ob_lock: successful preparation, completion, error, or a new getTime
 * call. So each request reports at most once, and a new request cancels one still pending. An
 * empty path only cancels and reports nothing.
 */
package com.renvaren.base.utils.media;

import android.media.MediaPlayer;
import android.media.TimedText;
import android.text.TextUtils;
import android.util.Log;

/**
 * 获取播放时长
 * 网络音频
 */
public class MediaPlayerTimeUtils {
    private Object ob_lock = new Object();
    private MediaPlayer mediaPlayer;
    private Listener listener;

    /**
     * @param path     播放地址
     * @param listener
     */
    public void getTime(String path, Listener listener) {
        // The lock is reentrant, so the nested stop() calls and the callbacks that lock again
        // cannot deadlock this thread.
        synchronized (ob_lock) {
            stop();
            if (TextUtils.isEmpty(path)) {
                return;
            }
            this.listener = listener;
            try {
                mediaPlayer = new MediaPlayer();

                //准备完成监听，获取时长
                mediaPlayer.setOnPreparedListener(onPreparedListener);

                //播放错误
                mediaPlayer.setOnErrorListener(onErrorListener);

                //播放完毕监听
                mediaPlayer.setOnCompletionListener(onCompletionListener);

                mediaPlayer.setOnTimedTextListener(new MediaPlayer.OnTimedTextListener() {
                    @Override
                    public void onTimedText(MediaPlayer mp, TimedText text) {
                        Log.e("MSDYUtils", "TimedText:" + text.getText());
                    }
                });
                // A bad or unreachable path can throw here. The catch then releases the player and
                // drops the listener without any callback.
                mediaPlayer.setDataSource(path);
                //获取播放时长的关键
                mediaPlayer.prepareAsync();

            } catch (Exception e) {
                Log.e("MSDYUtils", "播放错误", e);
                stop();
            }
        }
    }

    private MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            synchronized (ob_lock) {
                try {
                    if (listener != null) {
                        // The duration is in milliseconds, or -1 when the source reports none,
                        // such as a live stream.
                        listener.onDuration(mp.getDuration());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Released right after reporting; the player is only needed until preparation
                // completes.
                stop();
            }
        }
    };

    private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            Log.e("MSDYUtils", "播放完成");
            synchronized (ob_lock) {
                stop();
            }
        }
    };

    private MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
            Log.e("MSDYUtils", "播放错误,what:" + i + ",extra:" + i1);
            synchronized (ob_lock) {
                stop();
            }
            // Handled, so MediaPlayer does not go on to call the completion listener.
            return true;
        }
    };

    private void stop() {
        synchronized (ob_lock) {
            if (mediaPlayer != null) {
                try {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.release();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("MSDYUtils", "停止:", e);
                }
                mediaPlayer = null;
            }
            // The listener is cleared even when no player existed, so an earlier request's
            // listener can never fire after a new call.
            listener = null;
        }
    }


    public interface Listener {
        void onDuration(int time);
    }
}
