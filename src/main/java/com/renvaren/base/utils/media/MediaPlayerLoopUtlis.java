/*
 * Loops a local audio resource, with one player object per string key. Each instance owns a
 * single-thread executor, so play and stop calls on it run one at a time in call order.
 * MediaPlayer callbacks take the same lock from another thread. taskId is a generation counter
 * bumped on every play and stop, so a callback from an older player can tell it is stale and
 * release itself instead of restarting.
 */
package com.renvaren.base.utils.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 循环播放
 * 播放本地音频资源的类
 */
public class MediaPlayerLoopUtlis {
    /**
     * A shared static registry. Instances are only ever added here, and the map is exposed through
     * getReqHashMap.
     */
    private static final HashMap<String, MediaPlayerLoopUtlis> reqHashMap = new HashMap<>();
    private MediaPlayer mediaPlayer;
    private Object lock = new Object();
    private ExecutorService fixedThreadPool;
    private int taskId;

    private MediaPlayerLoopUtlis() {
        fixedThreadPool = Executors.newSingleThreadExecutor();
    }

    public static HashMap<String, MediaPlayerLoopUtlis> getReqHashMap() {
        return reqHashMap;
    }

    /**
     * The first request for a key creates and stores the instance; later requests return the same
     * object.
     */
    public synchronized static MediaPlayerLoopUtlis getInstance(String key) {
        MediaPlayerLoopUtlis util = reqHashMap.get(key);
        if (util == null) {
            util = new MediaPlayerLoopUtlis();
            reqHashMap.put(key, util);
        }
        return util;
    }

    public synchronized static MediaPlayerLoopUtlis getInstance_1() {
        return getInstance("key1");
    }

    public synchronized static MediaPlayerLoopUtlis getInstance_2() {
        return getInstance("key2");
    }

    public synchronized static MediaPlayerLoopUtlis getInstance_3() {
        return getInstance("key3");
    }

    /**
     * @param context
     * @param resid   本地音频资源
     */
    public void play(Context context, int resid) {
        // Queued, not run inline: the call returns immediately and playback starts on the executor
        // thread.
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                playResId(context, resid);
            }
        });
    }

    public void stop() {
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                stopResId();
            }
        });
    }

    /**
     * Stops any current player first. This and the increment below mean one play moves taskId by
     * 2; for example, 0 becomes 1 in stopResId, then 2 here, and the new player captures 2.
     */
    private boolean playResId(Context context, final int resid) {
        synchronized (lock) {
            stopResId();
            try {
                taskId++;
                mediaPlayer = MediaPlayer.create(context, resid);
                // MediaPlayer.create returns null when the resource cannot be opened; the field
                // then stays null.
                if (mediaPlayer == null) {
                    return false;
                }

                //是否循环播放
                mediaPlayer.setLooping(true);

                // Captured per player so the callbacks can compare it with the live counter.
                final int taskIdTemp = taskId;

                //播放结束
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        Log.e("MSDYUtils", "播放完成");
                        synchronized (lock) {
                            // The generation still matches, so this player is current and is
                            // restarted. A mismatch means a later play or stop happened, so the
                            // player is released.
                            if (taskIdTemp==taskId) {
                                try {
                                    mediaPlayer.start();
                                } catch (Exception e) {
                                    Log.e("MSDYUtils", e.toString());
                                }
                            } else {
                                try {
                                    mediaPlayer.release();
                                } catch (Exception e) {
                                    Log.e("MSDYUtils", e.toString());
                                }
                            }
                        }
                    }
                });

                //播放错误
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                        Log.e("MSDYUtils", "播放错误");
                        synchronized (lock) {
                            try {
                                mediaPlayer.release();
                            } catch (Exception e) {
                                Log.e("MSDYUtils", e.toString());
                            }
                        }
                        // Returning true marks the error handled, so the completion listener is
                        // not also called.
                        return true;
                    }
                });
                mediaPlayer.start();
            } catch (Exception e) {
                Log.e("MSDYUtils", e.toString());
                mediaPlayer = null;
                return false;
            }
            return true;
        }
    }

    private boolean stopResId() {
        synchronized (lock) {
            // Invalidates the generation of any player still running, so its callbacks take the
            // release path.
            taskId++;
            try {
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                    }
                }
            } catch (Exception e) {
                Log.e("MSDYUtils", e.toString());
            } finally {
                // Runs even if stop or release throws, so the field never points at a player from
                // before this call.
                mediaPlayer = null;
            }
        }
        return true;
    }

}
