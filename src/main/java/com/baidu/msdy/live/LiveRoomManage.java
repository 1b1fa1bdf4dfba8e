/*
 * Single shared manager for one outgoing RTMP push and any number of stream players. pushStream
 * builds a LiveStreamSession with fixed settings, binds it to a surface and configures the RTMP
 * session. This object receives the session events, and streaming starts only in
 * onSessionConnected. closePlugStream tears the session down. Players live in a map keyed by URL,
 * so addSource and playLive reuse one MediaPlay per address, and stopLive stops and forgets them
 * all. The beauty filter and camera methods act on the current session, so they need pushStream to
 * have run first.
 */
package com.baidu.msdy.live;

import android.text.TextUtils;

import com.baidu.cloud.bdrtmpsession.BDRtmpSessionBasic;
import com.baidu.cloud.bdrtmpsession.OnSessionEventListener;
import com.baidu.cloud.gpuimage.GPUImageSoftenBeautyFilter;
import com.baidu.cloud.gpuimage.basefilters.GPUImageFilter;
import com.baidu.cloud.mediastream.config.LiveConfig;
import com.baidu.cloud.mediastream.session.LiveStreamSession;
import com.baidu.cloud.videoplayer.widget.SurfaceRenderView;
import com.elvatra.mvpframework.X;
import com.renvaren.base.utils.log.YLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 直播，管理
 */

public class LiveRoomManage implements OnSessionEventListener {
    /**
     * Created eagerly; with the private constructor, this is the only instance, and getInstance
     * returns it.
     */
    static final LiveRoomManage liveManage = new LiveRoomManage();
    public final static String LIVE_FLV_HOST = "";
    public final static String LIVE_PLAY_HOST = "";
    public final static String LIVE_PUSH_HOST = "";
    private LiveStreamSession mSession;
    //<播放地址，视频播放控件>
    Map<String, MediaPlay> map = new HashMap<>();
    /**
     * Guards pushStream against a second setup and tells closePlugStream whether there is anything
     * to stop.
     */
    boolean isPush;//是否推流
    /**
     * Passed to LiveConfig as the camera id and flipped between 0 and 1 by changeCamera.
     */
    private int typeCamera = 1;//0后，1前
    private String topic = "";
    private String testId = "";
    /**
     * Handed to each player in playLive; cleared by onDestroy.
     */
    private MediaPlay.OnPlayerStateListener onPlayerStateListener;

    private LiveRoomManage() {

    }

    public static LiveRoomManage getInstance() {
        return liveManage;
    }

    public String getTopic() {
        return topic + testId;
    }

    /**
     * Builds a JSON object from the media name and getTopic() and returns its string; if building
     * throws, it logs and returns the initial empty string.
     */
    public String getTopicWill(String medianame) {
        String st = "";
        try {
            JSONObject json = new JSONObject();
            json.put("", medianame);
            json.put("", getTopic());
            st = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return st;

    }

    public String getTestId() {
        return testId;
    }

    /**
     * Also resets typeCamera to 1, so the next push opens that camera whatever was chosen before.
     */
    public void setTestId(String testId) {
        if (!TextUtils.isEmpty(testId) && testId.indexOf("") == 0) {
            testId = testId.substring(1);
        }
        this.testId = testId;
        typeCamera = 1;
    }

    /**
     * 推流
     */
    public void pushStream(SurfaceRenderView s) {
        if (isPush) {
            return;
        }
        isPush = true;
        // 初始化推流配置
        LiveConfig.Builder builder = new LiveConfig.Builder();
        // Portrait 720x1280 at 15 fps; the video bitrate starts at 1536000 and may move between
        // 1024000 and 3072000; audio is 22050 Hz.
        builder.setVideoWidth(720).setVideoHeight(1280).setCameraOrientation(90)
                .setVideoFPS(15).setInitVideoBitrate(1536000)
                .setMinVideoBitrate(1024000).setMaxVideoBitrate(3072000)
                .setVideoEnabled(true)
                .setAudioSampleRate(22050).setAudioEnabled(true).setCameraId(typeCamera);
        mSession = new LiveStreamSession(X.app(), builder.build());
        // Registering this object is what makes onSessionConnected fire and start streaming after
        // configRtmpSession connects.
        mSession.setRtmpEventListener(this);
        mSession.setupDevice();
        // A new session has no filter, so the flag is reset and the first changeMy call goes to
        // setMy.
        isMy = false;//美颜status
        final String hostUrl1 = LIVE_PUSH_HOST + testId;
        YLog.e("" + hostUrl1);
        // The push URL depends on testId, so setTestId must be called before pushStream.
        final String hostUrl = LIVE_PUSH_HOST + testId + "";//直播地址
        YLog.e("" + hostUrl);
        // The order matters: the device is set up, the surface is attached, then the RTMP session
        // is configured; streaming itself waits for the connect callback.
        mSession.setSurfaceHolder(s.getHolder());
        mSession.configRtmpSession(hostUrl, BDRtmpSessionBasic.UserRole.Host);
    }

    /**
     * 聚焦
     */
    public void focusToPoint(int screenX, int screenY) {
        if (mSession != null) {
            mSession.focusToPoint(screenX, screenY);
        }
    }

    /***************************播放*******************************/

    /**
     * 获取播放资源
     */
    public MediaPlay getSource(String url) {
        return map.get(url);
    }

    /**
     * 添加播放资源
     */
    public void addSource(String url) {
        // Empty URLs and URLs that already have a player are ignored; a new player starts at once,
        // with no render view or listener.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        MediaPlay s = map.get(url);
        if (s != null) {
            return;
        }
        s = new MediaPlay();
        s.setVideoPath(url);
        s.start();
        map.put(url, s);
    }

    /**
     * 移除播放资源
     */
    public void removeSource(String url) {
        MediaPlay s = map.get(url);
        // Releases the player before dropping it; an unknown URL is a no-op.
        if (s != null) {
            s.release();
        }
        map.remove(url);
    }

    /**
     * The conversation and error callbacks do nothing; only onSessionConnected acts on session
     * events.
     */
    @Override
    public void onConversationEnded(String arg0) {
    }

    @Override
    public void onConversationFailed(String arg0, FailureReason arg1) {
    }

    @Override
    public void onConversationRequest(String arg0, String arg1) {

    }

    @Override
    public void onConversationStarted(String arg0) {
    }

    @Override
    public void onError(int arg0) {
    }

    /**
     * Tracks whether the soften filter is at its non-zero levels; changeMy toggles on it.
     */
    private boolean isMy;//美颜
    List<GPUImageFilter> list = new ArrayList<>();//美颜

    /**
     * Replaces the filter list with one soften filter at bright 0.8, pink 0.2 and smooth 0.8;
     * needs a session from pushStream.
     */
    public void setMy() {
        isMy = true;
        list.clear();
        GPUImageSoftenBeautyFilter s = new GPUImageSoftenBeautyFilter();
        s.setBrightLevel(0.8f);
        s.setPinkLevel(0.2f);
        s.setSmoothLevel(0.8f);
        list.add(s);
        mSession.setGPUImageFilters(list);
    }

    /**
     * Switches the effect off by installing the same filter with all levels at 0.
     */
    public void closeMy() {
        isMy = false;
        list.clear();
        GPUImageSoftenBeautyFilter s = new GPUImageSoftenBeautyFilter();
        s.setBrightLevel(0f);
        s.setPinkLevel(0f);
        s.setSmoothLevel(0f);
        list.add(s);
        mSession.setGPUImageFilters(list);
    }

    public void changeMy() {
        if (isMy) {
            closeMy();
        } else {
            setMy();
        }
    }


    /**
     * The new value is stored only when the session allows the switch, so typeCamera keeps
     * matching the active camera.
     */
    public void switchCamera(int typeCamera) {
        if (mSession != null && mSession.canSwitchCamera()) {
            this.typeCamera = typeCamera;
            mSession.switchCamera(typeCamera);
        }
    }

    /**
     * Toggles the camera: typeCamera 1 calls switchCamera(0), and 0 calls switchCamera(1).
     */
    public void changeCamera() {
        switchCamera(typeCamera == 0 ? 1 : 0);
    }

    /**
     * Detaches the views and listeners from every player but keeps them in the map, then stops any
     * push.
     */
    public void onDestroy() {
        Set<Map.Entry<String, MediaPlay>> entries = map.entrySet();
        for (Map.Entry<String, MediaPlay> entry : entries) {
            if (entry.getValue() != null) {
                entry.getValue().setRenderView(null);
                entry.getValue().setOnPlayerStateListener(null);
            }
        }
        onPlayerStateListener = null;
        closePlugStream();
    }

    public void setOnPlayerStateListener(MediaPlay.OnPlayerStateListener onPlayerStateListener) {
        this.onPlayerStateListener = onPlayerStateListener;
    }

    @Override
    public void onSessionConnected() {
        // The null check covers a closePlugStream that ran before the connect callback arrived.
        if (mSession != null) {
            mSession.startStreaming();//开启直播
        }
    }

    /**
     * 停止推流
     */
    public void closePlugStream() {
        // Teardown runs in order: stop streaming, destroy RTMP, release the camera. Clearing
        // mSession and isPush lets a later pushStream start over.
        if (mSession != null && isPush) {
            mSession.stopStreaming();
            mSession.destroyRtmpSession();
            mSession.releaseDevice();
            mSession = null;
            isPush = false;
        }
    }

    /**
     * Reuses the player stored for this URL, attaches the new surface and current listener, starts
     * it, then applies the scaling mode to all players: true gives 3, false gives 1.
     */
    public void playLive(SurfaceRenderView surfaceRenderView, boolean mTvList) {
        final String hostUrl1 = LIVE_PLAY_HOST + testId + "";
        YLog.e("" + hostUrl1);
        MediaPlay s = map.get(hostUrl1);
        if (s == null) {
            s = new MediaPlay();
            s.setVideoPath(hostUrl1);
            map.put(hostUrl1, s);
        }
        s.setRenderView(surfaceRenderView);
        s.setOnPlayerStateListener(onPlayerStateListener);

        s.start();
        //设置显示类型
        setVideoScalingMode(mTvList);
    }

    /**
     * Each stop is in its own try, so one failing player does not skip the rest; the map is then
     * emptied, so the next playLive creates new players.
     */
    public void stopLive() {
        Collection<MediaPlay> mpay = map.values();
        Iterator<MediaPlay> it = mpay.iterator();
        while (it.hasNext()) {
            MediaPlay next = it.next();
            try {
                next.stopPlayback();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        map.clear();
    }

    //显示类型：缩放时为3，否则为1
    public void setVideoScalingMode(boolean isScaling) {
        Collection<MediaPlay> mpay = map.values();
        Iterator<MediaPlay> it = mpay.iterator();
        while (it.hasNext()) {
            MediaPlay next = it.next();
            // Every player gets the same mode; for example, isScaling false gives 1.
            int fit_xy = !isScaling ? 1 : 3;
            try {
                next.setVideoScalingMode(fit_xy);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
