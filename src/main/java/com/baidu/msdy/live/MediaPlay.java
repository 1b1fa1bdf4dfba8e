/*
 * Wraps one Android MediaPlayer that prepares a stream asynchronously and draws it onto the holder
 * of a SurfaceRenderView. setVideoPath starts preparation, while start and stopPlayback only set
 * the playWhenReady flag. When preparation finishes, the prepared listener starts playback if
 * start was called earlier, so the two calls may come in either order. The holder callbacks attach
 * the display when the view's surface appears and detach it when the surface goes away.
 */
package com.baidu.msdy.live;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.baidu.cloud.videoplayer.widget.SurfaceRenderView;
import com.renvaren.base.utils.log.YLog;

/**
 * 直播播放：用系统的MediaPlayer把流画到SurfaceRenderView上
 */
public class MediaPlay implements SurfaceHolder.Callback {
    /**
     * The one player lives as long as this object; after release it is never replaced.
     */
    private final MediaPlayer player = new MediaPlayer();
    private String path;
    private SurfaceRenderView renderView;
    private OnPlayerStateListener onPlayerStateListener;
    /**
     * Set only by the prepared listener. start and stopPlayback call into the player only once it
     * is true, because calling start or stop on a MediaPlayer that is still preparing is an
     * invalid state.
     */
    private boolean prepared;
    private boolean playWhenReady;

    public MediaPlay() {
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (playWhenReady) {
                mp.start();
            }
        });
        // Returning true marks the error as handled, so MediaPlayer does not also report it as a
        // completion.
        player.setOnErrorListener((mp, what, extra) -> {
            YLog.e("播放失败 " + path + " " + what + "," + extra);
            return true;
        });
    }

    public void setVideoPath(String path) {
        this.path = path;
        // Failures in setDataSource or prepareAsync are logged, not thrown. prepared then stays
        // false, and start only records that playback is wanted.
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (Exception e) {
            YLog.e("播放地址不可用 " + path + " " + e);
        }
    }

    public void setRenderView(SurfaceRenderView view) {
        // The callback is removed from the old view first, so its surface can no longer set or
        // clear this player's display.
        if (renderView != null) {
            renderView.getHolder().removeCallback(this);
        }
        renderView = view;
        if (view == null) {
            player.setDisplay(null);
        } else {
            view.getHolder().addCallback(this);
            // The surface may already exist when the view is attached, and then surfaceCreated
            // will not fire for it, so the display is set here directly.
            if (view.getHolder().getSurface() != null && view.getHolder().getSurface().isValid()) {
                player.setDisplay(view.getHolder());
            }
        }
    }

    public void setVideoScalingMode(int mode) {
        // Only mode 3 selects fill-with-cropping; any other value, such as 0 or 1, falls back to
        // scale-to-fit.
        player.setVideoScalingMode(mode == 3 ? MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
                : MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
    }

    public void setOnPlayerStateListener(OnPlayerStateListener listener) {
        this.onPlayerStateListener = listener;
    }

    public void start() {
        playWhenReady = true;
        if (prepared) {
            player.start();
        }
    }

    public void stopPlayback() {
        playWhenReady = false;
        if (prepared) {
            player.stop();
        }
    }

    public void release() {
        // Detaching the view first unregisters the holder callback, so it cannot call setDisplay
        // on the released player.
        setRenderView(null);
        player.release();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The display is cleared before the surface is torn down, so the player stops drawing into
        // a surface that is going away.
        player.setDisplay(null);
    }

    /**
     * 播放状态回调
     */
    public interface OnPlayerStateListener {
    }
}
