/*
 * Runs the viewer side of a live room. The static startActivity stores the room data in static
 * fields before launching, and initView and initListener then build the video surface, the four
 * tabs and the stream path. Playback starts and stops only through initNetworkTip, which weighs
 * the reported network state against isPlay and the user's consent to play off wifi. onCreate logs
 * in to MQTT on a background thread; once connected, the screen subscribes to the room topic,
 * reports joining and reacts to block, removal, start and stop messages. onDestroy reverses these
 * steps and clears itemData.
 */
package com.fenrevo.visualcelebration.ui.live.live.livePlay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.cloud.videoplayer.widget.SurfaceRenderView;
import com.baidu.msdy.live.LiveRoomManage;
import com.elvatra.mqtt.MQTTConnectStateListener;
import com.elvatra.mqtt.MQTTConnectStateListenerPack;
import com.elvatra.mqtt.MQTTConnectStateObservable;
import com.elvatra.mqtt.MqttManager;
import com.elvatra.mqtt.MqttObserverListener;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.adapter.TabV4FragmentPagerAdapter;
import com.elvatra.mvpframework.utils.XAppUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.utils.os.ActivityLifecycleCallbacksUtils;
import com.elvatra.mvpframework.view.MyTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.renvaren.base.dialog.BaseUiDialog;
import com.renvaren.base.receiver.NetworkChangeReceiver;
import com.renvaren.base.utils.ActivityUtils;
import com.renvaren.base.utils.ViewSizeUtils;
import com.renvaren.base.utils.YScreenUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.base.view.MyViewPager;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.live.LivePlayEntity;
import com.fenrevo.visualcelebration.ui.live.live.LiveMessageEntity;
import com.fenrevo.visualcelebration.ui.live.live.LiveUserStateEntity;
import com.fenrevo.visualcelebration.ui.live.live.livePlay.tab1.Tab1Fragment;
import com.fenrevo.visualcelebration.ui.live.live.livePlay.tab3.Tab3Fragment;
import com.fenrevo.visualcelebration.ui.live.live.livePlay.tab4.Tab4Fragment;
import com.fenrevo.visualcelebration.ui.live.live.utils.LiveMessageFactory;
import com.fenrevo.visualcelebration.ui.live.live.utils.LivePlayUtils;
import com.fenrevo.visualcelebration.ui.live.liveManager.LiveManagerActivity;
import com.fenrevo.visualcelebration.utils.HarmoniousUtils;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * 观众端直播间
 */
@YContentView(R.layout.activity_live_play)
public class LivePlayActivity extends BaseActivity<LivePlayPresenter> implements LivePlayView, View.OnClickListener {
    /**
     * Room data shared between the static startActivity and the running screen. It is set before
     * launch and nulled in onDestroy, so initListener closes the screen when it is missing.
     */
    public static LivePlayEntity itemData;
    /**
     * Viewer state handed over by the pre-entry check. Messages of type 64 and 65 addressed to the
     * current user set its block value to 1 and 0.
     */
    public static LiveUserStateEntity liveUserStateEntity;

    /**
     * Time of the last single tap on the video area. A second tap within 1000 ms toggles full
     * screen.
     */
    private long lastClickTime;
    private boolean isFullScreen;
    /**
     * True while the stream is playing on surfaceRenderView. initNetworkTip and changeLiveState
     * compare against it so that play and stop are called on transitions.
     */
    private boolean isPlay;
    /**
     * Only a tap on tv_play sets this, and nothing resets it, so consent lasts for the life of the
     * screen.
     */
    private boolean isPlayAgree;//用户同意在非wifi网络下观看
    /**
     * ivLogo height saved before entering full screen and restored on exit. The back button leaves
     * full screen only when this is above 0.
     */
    private int oldH;

    private Handler handler = new Handler();
    protected LinearLayout ll_Surface;
    protected ImageView ivLogo;
    protected TextView tvPlay;
    protected LinearLayout llNetworkTip;
    private NetworkChangeReceiver networkChangeReceiver;
    protected MyTabLayout tabLayout;
    protected MyViewPager viewPager;
    protected ImageView ivBack;
    protected ImageView ivQpAll;
    protected LinearLayout llNoPlay;
    /**
     * Replaced by a new instance on every addSurfaceView call, so no other code should keep an
     * older reference.
     */
    protected SurfaceRenderView surfaceRenderView;
    /**
     * Both tabs are Tab1Fragment instances, built with 0 and 1. They are kept in fields so
     * incoming chat messages can be forwarded to them.
     */
    private Tab1Fragment tab1;
    private Tab1Fragment tab2;

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);

        ll_Surface = findViewById(R.id.ll_Surface);
        ll_Surface.setOnClickListener(this);
        ivLogo = findViewById(R.id.iv_logo);
        tvPlay = findViewById(R.id.tv_play);
        tvPlay.setOnClickListener(this);
        llNetworkTip = findViewById(R.id.ll_network_tip);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        ivQpAll = findViewById(R.id.iv_qp_all);
        ivQpAll.setOnClickListener(this);
        llNoPlay = findViewById(R.id.ll_no_play);
        //iv的高度，播放器铺满父布局
        ViewSizeUtils.fixedSize(ivLogo, 1);
        // Read right after fixedSize. If the view is not measured yet this is 0, so
        // changeFullScreen records the laid-out height again before entering full screen.
        oldH = ivLogo.getMeasuredHeight();
        // Puts the first render surface into ll_Surface. initNetworkTip does nothing while
        // surfaceRenderView is null.
        addSurfaceView();
    }

    @Override
    protected void initListener() {
        ViewSizeUtils.resetSize(mContext, ivLogo, 1, 843, 1500);
        // Without room data there is nothing to configure, so the screen shows a toast and closes
        // before any tab or stream setup.
        if (itemData == null) {
            XToastUtil.showToast("数据异常");
            finish();
            return;
        }
        // For example, with an empty URL and live id "12", the path becomes "live/12".
        String testId = itemData.getUrl();//拉流地址，为空时使用 "live/" + 直播id
        if (TextUtils.isEmpty(testId)) {
            testId = "live/" + itemData.getLiveId();
        }
        // The stream path is stored in the shared LiveRoomManage before notifyChange below can
        // lead to playLive.
        LiveRoomManage.getInstance().setTestId(testId);
        //标签标题
        String[] textNames = {"聊天", "主播", "贡献榜", "在线人数"};
        // Fragments are added in the same order as textNames, so the page at index i shows under
        // title i.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(tab1 = new Tab1Fragment(0));
        fragmentList.add(tab2 = new Tab1Fragment(1));
        fragmentList.add(new Tab3Fragment());
        fragmentList.add(new Tab4Fragment());
        TabV4FragmentPagerAdapter tabFragmentPagerAdapter = new TabV4FragmentPagerAdapter(getSupportFragmentManager(),
                fragmentList, textNames);
        viewPager.setAdapter(tabFragmentPagerAdapter);  //viewPager加载adapter
        // With four pages, a limit of 4 keeps every page alive, so tab1 and tab2 still receive
        // forwarded messages while hidden.
        viewPager.setOffscreenPageLimit(4);  //viewPager缓存4页
        tabLayout.setupWithViewPager(viewPager);  //tabLayout加载viewPager
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                XAppUtil.closeSoftInput(mContext);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // When the room is not live, the video and the network tip are hidden and the no-play
        // panel is shown. The network listener also ignores changes while isPlay() is false.
        if (!itemData.isPlay()) {
            if (surfaceRenderView != null) {
                surfaceRenderView.setVisibility(View.INVISIBLE);
            }
            llNetworkTip.setVisibility(View.INVISIBLE);
            llNoPlay.setVisibility(View.VISIBLE);
        }
        // Asks the receiver for a fresh network report, so that the listener registered in
        // onCreate can decide whether playback starts.
        if (networkChangeReceiver != null) {
            networkChangeReceiver.notifyChange();
        }
        HarmoniousUtils.getInstance(itemData.getLuserId()).down();
        X.image().loadCenterImage(itemData.getImage(), ivLogo, R.mipmap.img_sp);
    }

    /**
     * itemData is assigned before any check, so it holds the item even on the host path. A null
     * item stops here. A host viewing their own room is sent to LiveManagerActivity. Everyone else
     * goes through the LivePlayUtils state check before this screen opens.
     */
    public static void startActivity(Context context, LivePlayEntity item) {
        itemData = item;
        if (item == null) {
            return;
        }
        if (TextUtils.equals(UserInfoUtils.getUserInfo().getUid(), item.getLuserId())) {
            context.startActivity(new Intent(context, LiveManagerActivity.class));
            return;
        }
        //判断是否在直播间
        LivePlayUtils util = new LivePlayUtils();
        util.startActivityByCheckState(context, item, new LivePlayUtils.JumpCallBack() {
            @Override
            public void onJump(LiveUserStateEntity entity, LivePlayEntity data) {
                // The callback's entity and data replace the earlier values, and the screen is
                // launched with them.
                liveUserStateEntity = entity;
                itemData = data;
                context.startActivity(new Intent(context, LivePlayActivity.class));
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_play) {
            //继续播放
            if (itemData == null || !itemData.isPlay()) {
                return;
            }
            isPlayAgree = true;
            if (networkChangeReceiver != null) {
                networkChangeReceiver.notifyChange();
            }
        } else if (v.getId() == R.id.iv_back) {
            // In full screen, back restores the normal size instead of closing, but only if a
            // positive height was saved to restore.
            if (isFullScreen && oldH > 0) {
                changeFullScreen();
                return;
            }
            finish();
        } else if (v.getId() == R.id.ll_Surface) {
            // Example: taps at 0 ms and 600 ms toggle full screen. Taps at 0 ms and 1500 ms only
            // record the second time.
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                changeFullScreen();
            } else {
                lastClickTime = System.currentTimeMillis();
            }
        } else if (v.getId() == R.id.iv_qp_all) {
            changeFullScreen();
        }
    }

    /**
     * Toggles full screen by resizing ivLogo. Entering passes the screen height then the screen
     * width. Leaving passes the saved oldH with the screen width. The player's scaling mode is
     * then switched to match.
     */
    private void changeFullScreen() {
        // Resetting the tap time keeps a tap after the toggle from pairing with the tap that
        // caused it.
        lastClickTime = 0;
        isFullScreen = !isFullScreen;
        if (isFullScreen) {
            //全屏
            oldH = ivLogo.getHeight();
            ViewSizeUtils.setSize(ivLogo, 1, YScreenUtils.getScreenHeight(mContext), YScreenUtils.getScreenWidth(mContext));
        } else {
            //还原宽高
            ViewSizeUtils.setSize(ivLogo, 1, oldH, YScreenUtils.getScreenWidth(mContext));
        }
        LiveRoomManage.getInstance().setVideoScalingMode(isFullScreen);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 保持屏幕常开
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Network changes are acted on only while the room is live and the screen is not
        // finishing.
        networkChangeReceiver = NetworkChangeReceiver.registerReceiver(mContext, new NetworkChangeReceiver.Listener() {
            @Override
            public void onChange(int netWorkState) {
                if (itemData != null && itemData.isPlay() && !isFinishing()) {
                    initNetworkTip(netWorkState);
                }
            }
        });
        // The state observer is registered before login so the connect callback is not missed.
        // Both calls run off the main thread.
        new Thread() {
            @Override
            public void run() {
                MQTTConnectStateObservable.getInstance().addObserver(mqttConnectStateListener);
                MqttManager.getInstance().login(UserInfoUtils.getUserInfo().getUid(), "");
            }
        }.start();
    }

    /**
     * On failure, while the screen is still available, it logs out and logs in again, so each
     * failure triggers another attempt. On connect, it sets the will message and subscribes to the
     * room topic.
     */
    private MQTTConnectStateListener mqttConnectStateListener = new MQTTConnectStateListenerPack() {

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            if (ActivityUtils.isAvailable(mContext)) {
                MqttManager.getInstance().logout();
                MqttManager.getInstance().login(UserInfoUtils.getUserInfo().getUid(), "");
            }
        }

        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            if (ActivityUtils.isAvailable(mContext)) {
                MqttManager.getInstance().setWill(LiveRoomManage.getInstance().getTopicWill(UserInfoUtils.getUserInfo().getUid()));
                MqttManager.getInstance().addObserver(LiveRoomManage.getInstance().getTopic(), mqttObserverListener);
                // The join report runs 3000 ms after connecting and is skipped for the host. Every
                // connect, including a reconnect, schedules it again.
                handler.postDelayed(new RunnablePack(mContext) {
                    @Override
                    public void work() {
                        //加入成员列表
                        if (!TextUtils.equals(itemData.getLuserId(), UserInfoUtils.getUserInfo().getUid())) {
                            mPresenter.add(itemData.getLiveId());
                        }
                    }
                }, 3000);
            }
        }
    };


    /**
     * Decodes the payload with the platform default charset and parses it. Types 64, 65 and 54 are
     * handled and then return. Types 30 and 31 from the host change the live state. Types 0, 32
     * and 30 are forwarded to both chat tabs.
     */
    private MqttObserverListener mqttObserverListener = new MqttObserverListener() {

        @Override
        public void messageArrived(String topic, MqttMessage message) {
            String s = new String(message.getPayload());
            Log.e("MSDY", topic + " , " + s);
            // Messages that arrive after the screen starts finishing are dropped.
            if (isFinishing()) {
                return;
            }
            final LiveMessageEntity model = LiveMessageFactory.readValue(s);
            if (model == null) {
                return;
            }
            if (model.getType() == 64) {
                //禁言
                final LiveMessageEntity.ContentEntity entity = LiveMessageFactory.readValue(model);
                // A block applies only when the message names the current user.
                if (entity != null && TextUtils.equals(UserInfoUtils.getUserInfo().getUid(), entity.getUserId())) {
                    if (liveUserStateEntity != null) {
                        liveUserStateEntity.setBlock(1);
                    }
                }
                return;
            }
            if (model.getType() == 65) {
                //解禁
                final LiveMessageEntity.ContentEntity entity = LiveMessageFactory.readValue(model);
                if (entity != null && TextUtils.equals(UserInfoUtils.getUserInfo().getUid(), entity.getUserId())) {
                    if (liveUserStateEntity != null) {
                        liveUserStateEntity.setBlock(0);
                    }
                }
                return;
            }
            if (model.getType() == 54) {
                //踢出
                LiveMessageEntity.ContentEntity entity = LiveMessageFactory.readValue(model);
                if (entity != null && TextUtils.equals(UserInfoUtils.getUserInfo().getUid(), entity.getUserId())) {
                    // The tip dialog is shown on the activity returned by getTopActivity(1), not
                    // this one, and then this screen finishes.
                    handler.post(new RunnablePack(mContext) {
                        @Override
                        public void work() {
                            Activity activity = ActivityLifecycleCallbacksUtils.getInstance().getTopActivity(1);
                            if (activity != null) {
                                BaseUiDialog.createBaseTipDialog(activity, true, true, true,
                                        "提示", "你被踢出房间\n",
                                        R.color.color_33, R.color.color_33,
                                        "确定", R.color.colorMainText, null).show();
                            }
                            LivePlayActivity.this.finish();
                        }
                    });
                }
                return;
            }
            if (model.getType() == 30 || model.getType() == 31) {
                //开始直播，或结束直播
                final LiveMessageEntity.ContentEntity entity = LiveMessageFactory.readValue(model);
                // Only start and stop messages sent by this room's host change the player.
                if (entity != null && TextUtils.equals(itemData.getLuserId(), entity.getUserId())) {
                    // The handler was created with the activity on the main thread, so posting to
                    // it moves the view changes there.
                    handler.post(new RunnablePack(mContext) {
                        @Override
                        public void work() {
                            changeLiveState(model);
                        }
                    });
                }
            }
            // Type 30 also reaches this point, because the start and stop branch does not return.
            if (model.getType() == 0
                    || model.getType() == 32
                    || model.getType() == 30) {
                //转发给聊天和主播标签页
                if (tab1 != null) {
                    tab1.messageArrived(model);
                }
                if (tab2 != null) {
                    tab2.messageArrived(model);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Mirrors the join condition: the host never reported joining, so no leave is sent for
        // them.
        if (itemData != null && !TextUtils.equals(itemData.getLuserId(), UserInfoUtils.getUserInfo().getUid())) {
            //离开成员列表,自己不减自己
            mPresenter.del(itemData.getLiveId());
        }
        super.onDestroy();
        // After the stream stops, the receiver and both MQTT observers are removed so no callback
        // reaches this finished screen.
        LiveRoomManage.getInstance().stopLive();
        if (networkChangeReceiver != null) {
            mContext.unregisterReceiver(networkChangeReceiver);
        }
        MqttManager.getInstance().removeObserver(LiveRoomManage.getInstance().getTopic(), mqttObserverListener);
        MQTTConnectStateObservable.getInstance().removeObserver(mqttConnectStateListener);
        // Logout runs on its own thread, matching the login in onCreate.
        new Thread(new RunnablePack() {
            @Override
            public void work() {
                MqttManager.getInstance().logout();
            }
        }).start();
        // Clearing the shared data means a later launch without startActivity is caught in
        // initListener.
        itemData = null;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected LivePlayPresenter createPresenter() {
        return new LivePlayPresenter();
    }


    /**
     * -1：无网络
     * 0：4G
     * 1：wifi
     *
     * @param net 网络状态
     */
    private void initNetworkTip(int net) {
        if (surfaceRenderView == null) {
            return;
        }
        // State table: -1 stops the stream if it is playing and hides the tip. 0 stops it and
        // shows the tip unless the user consented, and starts it if the user consented. 1 starts
        // it if it is not playing.
        switch (net) {
            case -1:
                //无网络
                if (isPlay) {
                    isPlay = false;
                    LiveRoomManage.getInstance().stopLive();
                    surfaceRenderView.setVisibility(View.INVISIBLE);
                    llNetworkTip.setVisibility(View.INVISIBLE);
                    ll_Surface.setBackgroundColor(0x00ffffff);
                }
                break;
            case 0:
                //4G
                if (isPlay) {
                    if (!isPlayAgree) {
                        isPlay = false;
                        LiveRoomManage.getInstance().stopLive();
                        surfaceRenderView.setVisibility(View.INVISIBLE);
                        llNetworkTip.setVisibility(View.VISIBLE);
                        ll_Surface.setBackgroundColor(0x00ffffff);
                    }
                } else {
                    // Example: on mobile data without consent the tip is shown. Tapping tv_play
                    // sets consent and re-sends state 0, and since isPlay is false, this branch
                    // starts playback.
                    if (isPlayAgree) {
                        isPlay = true;
                        surfaceRenderView.setVisibility(View.VISIBLE);
                        LiveRoomManage.getInstance().playLive(surfaceRenderView, isFullScreen);
                        llNetworkTip.setVisibility(View.INVISIBLE);
                        ll_Surface.setBackgroundColor(0xffffffff);
                    } else {
                        LiveRoomManage.getInstance().stopLive();
                        surfaceRenderView.setVisibility(View.INVISIBLE);
                        llNetworkTip.setVisibility(View.VISIBLE);
                        ll_Surface.setBackgroundColor(0x00ffffff);
                    }
                }
                break;
            case 1:
                //wifi
                if (!isPlay) {
                    isPlay = true;
                    surfaceRenderView.setVisibility(View.VISIBLE);
                    LiveRoomManage.getInstance().playLive(surfaceRenderView, isFullScreen);
                    llNetworkTip.setVisibility(View.INVISIBLE);
                    ll_Surface.setBackgroundColor(0xffffffff);
                }
                break;
        }
    }

    /**
     * Type 30 stops the player, rebuilds the surface and re-sends the network state so
     * initNetworkTip plays on the new surface. Type 31 stops the player and shows the no-play
     * panel. Any other type does nothing.
     */
    private void changeLiveState(LiveMessageEntity entity) {
        if (entity.getType() == 30) {
            //直播开始，重建播放画面
            LiveRoomManage.getInstance().stopLive();
            // With isPlay false, the notifyChange below reaches the start branch of
            // initNetworkTip.
            isPlay = false;
            if (itemData != null) {
                itemData.setPlay(false);
            }
            surfaceRenderView.setVisibility(View.INVISIBLE);
            llNetworkTip.setVisibility(View.INVISIBLE);
            llNoPlay.setVisibility(View.INVISIBLE);
            ll_Surface.setBackgroundColor(0xff000000);
            // A fresh surface is added, and setPlay(true) is restored before notifyChange, since
            // the network listener ignores rooms that are not live.
            addSurfaceView();
            if (itemData != null) {
                itemData.setPlay(true);
            }
            if (networkChangeReceiver != null) {
                networkChangeReceiver.notifyChange();
            }
        } else if (entity.getType() == 31) {
            //直播结束
            LiveRoomManage.getInstance().stopLive();
            if (itemData != null) {
                itemData.setPlay(false);
            }
            surfaceRenderView.setVisibility(View.INVISIBLE);
            llNetworkTip.setVisibility(View.INVISIBLE);
            llNoPlay.setVisibility(View.VISIBLE);
            ll_Surface.setBackgroundColor(0x00ffffff);
            // Clearing isPlay lets a later start message or network change start playback again.
            isPlay = false;
        }
    }

    /**
     * removeAllViews keeps ll_Surface holding a single surface, which fills its parent through
     * MATCH_PARENT.
     */
    private void addSurfaceView() {
        ll_Surface.removeAllViews();
        surfaceRenderView = new SurfaceRenderView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        ll_Surface.addView(surfaceRenderView, params);
        surfaceRenderView.setVisibility(View.VISIBLE);
    }
}
