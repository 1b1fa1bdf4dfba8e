/*
 * Runs the broadcaster's side of a live room: the camera preview and stream push, the broadcast
 * timer, the online count and the room chat. Each onResume closes any stream, rebuilds a
 * SurfaceRenderView and hands it to LiveRoomManage for pushing. onCreate starts an MQTT login on a
 * background thread; once the connection completes, the message listener subscribes to the room
 * topic. Incoming messages are parsed on the UI thread: type 34 updates the online count, and
 * types 0, 32 and 30 are appended to a capped chat list. onDestroy tells the server the live
 * stopped, closes the stream, unregisters both listeners and logs out.
 */
package com.fenrevo.visualcelebration.ui.live.live.livePush;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.cloud.videoplayer.widget.SurfaceRenderView;
import com.baidu.msdy.live.LiveRoomManage;
import com.elvatra.mqtt.MQTTConnectStateListener;
import com.elvatra.mqtt.MQTTConnectStateListenerPack;
import com.elvatra.mqtt.MQTTConnectStateObservable;
import com.elvatra.mqtt.MqttManager;
import com.elvatra.mqtt.MqttObserverListener;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.XAppUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.BaseUiEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.utils.ActivityUtils;
import com.renvaren.base.utils.AppThreadUtils;
import com.renvaren.base.utils.MyTime;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.renvaren.base.view.yRecyclerView.holder.NoDataDefaultHolder;
import com.renvaren.utils.HXNewUtils;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.live.live.LiveMessageEntity;
import com.fenrevo.visualcelebration.ui.live.live.gift.GiftPopup;
import com.fenrevo.visualcelebration.ui.live.live.livePush.holder.LivePushMsgHolder;
import com.fenrevo.visualcelebration.ui.live.live.utils.LiveMessageFactory;
import com.fenrevo.visualcelebration.ui.live.liveOnlineList.LiveOnlinePopup;
import com.fenrevo.visualcelebration.ui.live.liveTopList.LiveTopPopup;
import com.fenrevo.visualcelebration.utils.HarmoniousUtils;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

import java.util.List;

import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttMessage;

@YContentView(R.layout.activity_live_push)
public class LivePushActivity extends BaseActivity<LivePushPresenter> implements LivePushView, View.OnClickListener {

    protected SurfaceRenderView surfaceRenderView;
    protected LinearLayout ll_Surface;
    protected ImageView ivHead;
    protected TextView tvZxNum;
    protected TextView tvTime;
    protected ImageView ivBd;
    protected ImageView ivZx;
    protected ImageView ivClose;
    protected YRecyclerView yRecyclerView;
    protected ImageView ivChangeCamera;
    protected ImageView ivChangeMei;
    protected ImageView ivLiwu;
    protected BaseUiEditText editMsg;
    protected TextView tvSend;
    protected RelativeLayout rlHead;

    private String testId;
    private String liveId;
    /**
     * Wall-clock millis taken in initListener; the timer subtracts it on every tick.
     */
    private long startTime;
    /**
     * Serialises the chat-list update inside messageArrived's UI runnable.
     */
    private Object lock = new Object();

    @Override
    protected LivePushPresenter createPresenter() {
        return new LivePushPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        ll_Surface = (LinearLayout) findViewById(R.id.ll_Surface);
        ivHead = (ImageView) findViewById(R.id.iv_head);
        tvZxNum = (TextView) findViewById(R.id.tv_zx_num);
        tvTime = (TextView) findViewById(R.id.tv_time);

        rlHead = (RelativeLayout) findViewById(R.id.rl_head);
        ivBd = (ImageView) findViewById(R.id.iv_bd);
        ivBd.setOnClickListener(this);
        ivZx = (ImageView) findViewById(R.id.iv_zx);
        ivZx.setOnClickListener(this);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
        ivChangeCamera = (ImageView) findViewById(R.id.iv_change_camera);
        ivChangeCamera.setOnClickListener(this);
        ivChangeMei = (ImageView) findViewById(R.id.iv_change_mei);
        ivChangeMei.setOnClickListener(this);
        ivLiwu = (ImageView) findViewById(R.id.iv_liwu);
        ivLiwu.setOnClickListener(this);
        editMsg = (BaseUiEditText) findViewById(R.id.edit_msg);
        tvSend = (TextView) findViewById(R.id.tv_send);
        tvSend.setOnClickListener(this);
        yRecyclerView = (YRecyclerView) findViewById(R.id.yRecyclerView);
    }


    @Override
    protected void initListener() {
        testId = getIntent().getStringExtra("testId");
        liveId = getIntent().getStringExtra("liveId");

        // When the intent has no testId, the key is built from liveId; if liveId is also missing,
        // concatenation yields "live/null".
        if (TextUtils.isEmpty(testId)) {
            testId = "live/" + liveId;
        }
        LiveRoomManage.getInstance().setTestId(testId);
        yRecyclerView.getAdapter().bindHolder(new LivePushMsgHolder());
        yRecyclerView.getAdapter().setDefaultHolder(new NoDataDefaultHolder());

        X.image().loadCircleImage(UserInfoUtils.getUserInfo().getUserHead(), ivHead, R.mipmap.default_head);

        startTime = System.currentTimeMillis();
        // Both runnables start on the main handler. runnable_time reposts itself every second,
        // while runnable_onlineUserCount runs once, because nextOnlineUserCount is empty; later
        // counts arrive only through type 34 messages.
        handler.post(runnable_time);
        handler.post(runnable_onlineUserCount);

        // Sending chat is refused with a toast until this HarmoniousUtils instance reports
        // isSuccess.
        HarmoniousUtils.getInstance(UserInfoUtils.getUserInfo().getUid()).down();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_bd) {
            new LiveTopPopup(mContext,null, liveId).showSelect(v);
        } else if (v.getId() == R.id.iv_zx) {
            new LiveOnlinePopup(mContext, null, liveId, ivHead).showSelect(v);
        } else if (v.getId() == R.id.iv_close) {
            finish();

        } else if (v.getId() == R.id.iv_change_camera) {
            XAppUtil.closeSoftInput(mContext);
            LiveRoomManage.getInstance().changeCamera();

        } else if (v.getId() == R.id.iv_change_mei) {
            XAppUtil.closeSoftInput(mContext);
            LiveRoomManage.getInstance().changeMy();

        } else if (v.getId() == R.id.iv_liwu) {
            XAppUtil.closeSoftInput(mContext);
            new GiftPopup(mContext, null).showSelect(v, liveId);

        } else if (v.getId() == R.id.tv_send) {
            // The sent text is not added to the list here; it shows up only if it comes back
            // through messageArrived on the room topic as a type 0 message.
            String msg = editMsg.getText().toString().trim();
            if (TextUtils.isEmpty(msg)) {
                return;
            }

            HarmoniousUtils harmoniousUtils = HarmoniousUtils.getInstance(UserInfoUtils.getUserInfo().getUid());
            if (!harmoniousUtils.isSuccess()) {
                XToastUtil.showToast("关键字下载中,请稍后...");
                return;
            }

            String msgNew = harmoniousUtils.replaceAll(msg);

            // The box is cleared only after the empty and isSuccess checks, so text typed while
            // the keyword list is loading stays in place.
            editMsg.setText("");
            LiveMessageEntity liveMessageEntity = new LiveMessageEntity();
            liveMessageEntity.setName(UserInfoUtils.getUserInfo().getUserName());
            liveMessageEntity.setSenderId(UserInfoUtils.getUserInfo().getUid());
            liveMessageEntity.setType(0);
            liveMessageEntity.setMsg(msgNew);
            String json = LiveMessageFactory.getJson(liveMessageEntity);
            // If serialization yields nothing, nothing is published, although the input has
            // already been cleared.
            if (TextUtils.isEmpty(json)) {
                return;
            }

            MqttManager.getInstance().publish(LiveRoomManage.getInstance().getTopic(), json);
        }
    }


    private void addSurfaceView() {
        // Old views are removed first so that repeated onResume calls don't stack previews.
        ll_Surface.removeAllViews();
        surfaceRenderView = new SurfaceRenderView(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ll_Surface.addView(surfaceRenderView, lp);
        surfaceRenderView.setVisibility(View.VISIBLE);
        //动态聚焦
        surfaceRenderView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 按 720 x 1280 坐标换算触摸点
                int x;
                int y;
                // Touch points are scaled to a 720×1280 grid whatever the view size: a tap at
                // (540, 960) on a 1080×1920 view sends (360, 640). Returning false leaves the
                // event unconsumed.
                x = (int) (event.getX() / v.getWidth() * 720f);
                y = (int) (event.getY() / v.getHeight() * 1280f);
                LiveRoomManage.getInstance().focusToPoint(x, y);
                return false;
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Closing before rebuilding means each resume pushes onto a fresh surface instead of one
        // left over from an earlier pass.
        LiveRoomManage.getInstance().closePlugStream();
        addSurfaceView();
        LiveRoomManage.getInstance().pushStream(surfaceRenderView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The play-live flag is set before super.onCreate and cleared at the start of onDestroy.
        HXNewUtils.setPlayLive(true);

        super.onCreate(savedInstanceState);

        //通知电源管理器，屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The observer is registered before login so the connectComplete from this login reaches
        // it; both calls stay off the UI thread.
        new Thread() {
            @Override
            public void run() {
                //监听mqtt连接状态
                MQTTConnectStateObservable.getInstance().addObserver(mqttConnectStateListener);
                //登录
                MqttManager.getInstance().login(UserInfoUtils.getUserInfo().getUid(), "");
            }
        }.start();
    }


    /**
     * 连接监听
     */
    private MQTTConnectStateListener mqttConnectStateListener = new MQTTConnectStateListenerPack() {
        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            // Callbacks that arrive after the activity is no longer available are ignored;
            // otherwise the room topic is subscribed on each completed connection.
            if (!ActivityUtils.isAvailable(mContext)) {
                return;
            }
            MqttManager.getInstance().addObserver(LiveRoomManage.getInstance().getTopic(), mqttObserverListener);
        }

        @Override
        public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
            if (!ActivityUtils.isAvailable(mContext)) {
                return;
            }
            // Every failure triggers a fresh logout and login with no delay or count.
            MqttManager.getInstance().logout();
            MqttManager.getInstance().login(UserInfoUtils.getUserInfo().getUid(), "");
        }
    };


    /**
     * 全部消息监听
     */
    private MqttObserverListener mqttObserverListener = new MqttObserverListener() {
        @Override
        public void messageArrived(String topic, MqttMessage mqttMessage) {
            String topicRes = topic;
            // Decoded with the platform default charset, UTF-8 on Android; the log line is written
            // even when the activity is finishing.
            String body = new String(mqttMessage.getPayload());
            Log.e("MSDY", topicRes + " , " + body);

            if (isFinishing()) {
                return;
            }

            AppThreadUtils.getInstance().runOnUiThread(new RunnablePack(mContext) {
                @Override
                public void work() {
                    synchronized (lock) {
                        LiveMessageEntity liveMessageEntity = LiveMessageFactory.readValue(body);
                        if (liveMessageEntity == null) {
                            return;
                        }

                        // A message is checked against both rules independently; types other than
                        // 34, 0, 32 and 30 change nothing on screen.
                        if (liveMessageEntity.getType() == 34) {
                            setOnlineUserCount(liveMessageEntity.getContent());
                        }

                        if (liveMessageEntity.getType() == 0 || liveMessageEntity.getType() == 32 || liveMessageEntity.getType() == 30) {
                            // Any running scroll is halted before the data changes, and a new
                            // smooth scroll to the last item starts after it.
                            yRecyclerView.getRecyclerView().stopScroll();
                            List<BaseItemData> list = yRecyclerView.getAdapter().getData(0);
                            // The removal happens before the add, so the list settles at 31
                            // entries: at 30 nothing is removed and it grows to 31, at 31 one is
                            // dropped and one added.
                            if (list.size() > 30) {
                                list.remove(0);
                            }
                            BaseItemData baseItemData = new BaseItemData();
                            baseItemData.setBaseData(liveMessageEntity);
                            list.add(baseItemData);
                            yRecyclerView.getAdapter().notifyDataSetChanged();

                            yRecyclerView.getRecyclerView().smoothScrollToPosition(list.size() - 1);
                        }
                    }
                }
            });


        }
    };


    @Override
    protected void onDestroy() {
        HXNewUtils.setPlayLive(false);
        // The server is told the live stopped before the base class teardown runs.
        mPresenter.stopLive();
        super.onDestroy();

        LiveRoomManage.getInstance().closePlugStream();
        MqttManager.getInstance().removeObserver(LiveRoomManage.getInstance().getTopic(), mqttObserverListener);
        MQTTConnectStateObservable.getInstance().removeObserver(mqttConnectStateListener);
        // Logout runs on its own thread so the network call stays off the UI thread.
        new Thread(new RunnablePack() {
            @Override
            public void work() {
                //注销
                MqttManager.getInstance().logout();
            }
        }).start();
        // Removing runnable_time breaks its one-second repost chain, which would otherwise keep
        // writing to tvTime after destroy.
        handler.removeCallbacks(runnable_time);
        handler.removeCallbacks(runnable_onlineUserCount);
    }

    /**
     * The no-argument Handler binds to the constructing thread's Looper, the main thread here, so
     * both runnables run on the UI thread.
     */
    private Handler handler = new Handler();
    private Runnable runnable_time = new RunnablePack() {
        @Override
        public void work() {
            long nowTime = System.currentTimeMillis();
            // The duration is recomputed from startTime on each tick rather than accumulated, so
            // late ticks don't make the display drift.
            String timeInterval = MyTime.formatTimeInterval(nowTime - startTime);
            tvTime.setText("开播时长：" + timeInterval);

            handler.postDelayed(runnable_time, 1000);
        }
    };

    private Runnable runnable_onlineUserCount = new RunnablePack() {
        @Override
        public void work() {
            // The request is skipped once the activity is finishing; its result comes back through
            // setOnlineUserCount.
            if (!isFinishing()) {
                mPresenter.getOnlineUserCount(liveId);
            }
        }
    };

    @Override
    public void setOnlineUserCount(String count) {
        // Reached both from the presenter's HTTP result and from type 34 MQTT messages; updates
        // are ignored while finishing.
        if (!isFinishing()) {
            tvZxNum.setText("当前在线：" + count);
        }
    }

    /**
     * Left empty, so the online-count request made in initListener is never repeated.
     */
    @Override
    public void nextOnlineUserCount() {
    }


}
