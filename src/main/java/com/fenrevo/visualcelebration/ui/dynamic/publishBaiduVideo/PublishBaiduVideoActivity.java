/*
 * Records a short portrait video with the camera through a LiveCaptureSession, or lets the user
 * pick a video from the gallery, and then opens the preview screen with the file path.
 * initListener builds the session and binds it to the surface view. onClick then steps through a
 * small state machine kept in isStart and time_countDown: an optional countdown runnable leads
 * into startRecording, and a 100 ms ticking runnable shows the elapsed time and forces a stop at
 * maxTime. The lifecycle callbacks read the same two fields to pause, resume or stop the session.
 * The beauty and camera toggles push filters or camera ids into the live session.
 */
package com.fenrevo.visualcelebration.ui.dynamic.publishBaiduVideo;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.cloud.gpuimage.GPUImageSoftenBeautyFilter;
import com.baidu.cloud.gpuimage.basefilters.GPUImageFilter;
import com.baidu.cloud.mediastream.config.LiveConfig;
import com.baidu.cloud.mediastream.session.LiveCaptureSession;
import com.baidu.cloud.videoplayer.widget.SurfaceRenderView;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.StatusBarUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.utils.camera.RxUtils;
import com.elvatra.mvpframework.view.Toolbar;
import com.hw.videoprocessor.VideoUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.renvaren.base.utils.listener.RunnablePack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.dynamic.publishBaiduVideoPreview.PublishBaiduVideoPreviewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.fenrevo.visualcelebration.event.AppMyEventType;

//百度视频录制
@YContentView(R.layout.activity_dynamic_publish_baidu_video)
public class PublishBaiduVideoActivity extends BaseActivity<PublishBaiduVideoPresenter> implements PublishBaiduVideoView, View.OnClickListener {

    protected LinearLayout llSurface;
    protected TextView tvChange;
    protected TextView tvMeiyan;
    protected TextView tvTime;
    protected TextView tvStart;
    protected ImageView ivSelect;
    protected SurfaceRenderView surfaceRenderView;
    protected RelativeLayout rlRoot;

    /**
     * Guards clickTime so that the 500 ms tap filter in onClick reads and updates it as one step.
     */
    private Object lock = new Object();
    private long clickTime;
    private LiveCaptureSession mLiveCaptureSession;
    private boolean isMeiYan = false;
    /**
     * Camera id passed to LiveConfig and to switchCamera; changeCamera flips it between 0 and 1.
     */
    private int typeCamera = 0;
    /**
     * True from the tap that starts a countdown or a recording until the tap that ends it, so it
     * covers both phases; time_countDown tells the two phases apart.
     */
    private boolean isStart = false;
    private String mp4SavedPath;
    private String from;
    /**
     * Seconds; caps a recording and limits the gallery picker to videos up to this length.
     */
    private int maxTime = 30;
    private Handler handler = new Handler();
    /**
     * Countdown seconds chosen with the timer button, where 0 means none. The countdown decrements
     * it to 0, which is how later code knows that recording has begun.
     */
    private int time_countDown = 0;
    /**
     * Elapsed recording time in tenths of a second, one per 100 ms tick.
     */
    private int time_num;
    private RunnablePack runnablePack_time_countDonw = new RunnablePack() {
        @Override
        public void work() {
            // Shows the value before decrementing it. Starting from 3, the label reads 3, 2, 1 and
            // recording starts on the third run, about two seconds after the tap, because the
            // first run is posted without delay.
            tvStart.setText("倒计时\n" + time_countDown + "s");
            time_countDown--;
            if (time_countDown <= 0) {
                //开始拍摄
                startRecording();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };
    private RunnablePack runnablePack_time = new RunnablePack() {
        @Override
        public void work() {
            // Reschedules before anything else so that when the forced stop below reaches
            // stopRecording, its removeCallbacks cancels this pending tick.
            handler.postDelayed(this, 100);
            time_num++;
            // Whole seconds from ticks, e.g. 157 ticks give 15 s.
            int miao = time_num / 10;
            tvStart.setText("拍摄\n" + miao + "s");
            // With maxTime at 30 this fires on tick 300, and it goes through onClick so the stop
            // follows the same path as a user tap.
            if (miao >= maxTime) {
                //模拟点击关闭
                tvStart.performClick();
            }
        }
    };
    /**
     * Filter list handed to the session; the beauty toggles rebuild it in place, so it holds one
     * filter at a time.
     */
    List<GPUImageFilter> list = new ArrayList<>();

    @Override
    protected PublishBaiduVideoPresenter createPresenter() {
        return new PublishBaiduVideoPresenter();
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        llSurface = findViewById(R.id.ll_Surface);
        tvChange = findViewById(R.id.tv_change);
        tvChange.setOnClickListener(this);
        tvMeiyan = findViewById(R.id.tv_meiyan);
        tvMeiyan.setOnClickListener(this);
        tvTime = findViewById(R.id.tv_time);
        tvTime.setOnClickListener(this);
        tvStart = findViewById(R.id.tv_start);
        tvStart.setOnClickListener(this);
        ivSelect = findViewById(R.id.iv_select);
        ivSelect.setOnClickListener(this);
        surfaceRenderView = findViewById(R.id.surfaceRenderView);
        rlRoot = findViewById(R.id.rl_root);
        // Focuses at the raw view coordinates and only logs a failure. Setting a touch listener
        // replaces any earlier one, so whichever of this one and the one in initListener is set
        // last stays active.
        surfaceRenderView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        Log.e("MSDY", "聚焦");
                        mLiveCaptureSession.focusToPoint((int) event.getX(), (int) event.getY());
                    }
                } catch (Throwable e) {
                    Log.e("MSDY", "聚焦失败:" + e);
                    e.printStackTrace();
                }
                return false;
            }
        });

        // Moves the toolbar content below the status bar, and the next line grows the toolbar
        // height by the same amount so its inner area keeps its size.
        toolbar.setPadding(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);
        toolbar.getLayoutParams().height += StatusBarUtil.getStatusBarHeight(mContext);
        toolbar.requestLayout();
    }

    @Override
    protected void initListener() {
        surfaceRenderView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //将触摸点换算到720x1280的视频坐标
                int x = (int) (event.getX() / v.getWidth() * 720);
                // For example, a tap at x 540 on a 1080 px wide view maps to 540 / 1080 * 720 =
                // 360, matching the 720 by 1280 capture configured below.
                int y = (int) (event.getY() / v.getHeight() * 1280);
                mLiveCaptureSession.focusToPoint(x, y);
                return false;
            }
        });

        from = getIntent().getStringExtra("from");

        LiveConfig.Builder builder = new LiveConfig.Builder();
        // Portrait 720 by 1280 at 20 fps, with bitrates of 3,072,000 initial, 2,560,000 minimum
        // and 7,168,000 maximum; video and audio are both on, and the camera id comes from
        // typeCamera.
        builder.setVideoWidth(720)
                .setVideoHeight(1280)
                .setCameraOrientation(90)
                .setOutputOrientation(0)
                .setVideoFPS(20)
                .setInitVideoBitrate(1024 * 3000)
                .setMinVideoBitrate(1024 * 2500)
                .setMaxVideoBitrate(1024 * 7000)
                .setVideoEnabled(true)
                .setAudioEnabled(true).setCameraId(typeCamera);
        mLiveCaptureSession = new LiveCaptureSession(mContext, builder.build());
        mLiveCaptureSession.setSurfaceHolder(surfaceRenderView.getHolder());
        // Any capture error closes the screen.
        mLiveCaptureSession.setCaptureErrorListener(new LiveCaptureSession.CaptureErrorListener() {
            @Override
            public void onError(int i, String s) {
                Log.e("MSDY", "Error! id=" + i + ";info=" + s);
                finish();
            }
        });

        mLiveCaptureSession.setupDevice();
        // Flags are reset so that a fresh session starts with beauty off and nothing recording.
        isMeiYan = false;
        isStart = false;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Taps arriving within 500 ms of the last accepted tap are dropped, whichever button they
        // hit.
        synchronized (lock) {
            long timeMillis = System.currentTimeMillis();
            if (timeMillis - clickTime < 500) {
                return;
            }
            clickTime = timeMillis;
        }
        if (v.getId() == R.id.tv_change) {
            //切换摄像头
            changeCamera();
        } else if (v.getId() == R.id.tv_meiyan) {
            //美颜
            changeMeiYan();
        } else if (v.getId() == R.id.tv_time) {
            // The countdown can't be changed once a countdown or a recording is under way.
            if (isStart) {
                XToastUtil.showToast("录制中无法操作");
                return;
            }
            //倒计时
            changeCountDown();
        } else if (v.getId() == R.id.tv_start) {
            //开始拍摄
            //倒计时
            if (isStart) {
                //结束
                if (time_countDown > 0) {
                    // The countdown hasn't finished, so recording never began and cancelling the
                    // pending tick is enough.
                    handler.removeCallbacks(runnablePack_time_countDonw);
                } else {
                    // The countdown reached 0, or none was set, so a recording is running.
                    stopRecording();
                }
                tvStart.setText("拍摄");
                tvTime.setText("倒计时");
                // Clears the chosen countdown, so the next recording starts at once unless the
                // timer button is used again.
                time_countDown = 0;
            } else {
                //开始
                if (time_countDown > 0) {
                    // The first countdown tick runs without delay and shows the full value.
                    handler.post(runnablePack_time_countDonw);
                } else {
                    startRecording();
                }
            }
            // Flips in both the start and stop branches above, including a stop that only
            // cancelled a countdown.
            isStart = !isStart;
        } else if (v.getId() == R.id.iv_select) {
            if (isStart) {
                XToastUtil.showToast("录制中无法操作");
                return;
            }
            //从相册选择
            X.rx().setRxCallback(new RxUtils.RxCallbackMultiple() {
                @Override
                public void selectImage(List<String> imgs) {
                    // Only the first selection is used; maxSelectNum(1) limits the picker to one
                    // video.
                    mp4SavedPath = imgs.get(0);
                    mContext.startActivity(new Intent(mContext, PublishBaiduVideoPreviewActivity.class)
                            .putExtra("videoPath", mp4SavedPath)
                    );

                }
            });
            // 188 is the request code passed to the picker.
            PictureSelector.create(mContext)
                    .openGallery(PictureMimeType.ofVideo())
                    .theme(R.style.picture_default_style)
                    .isCamera(false)
                    .maxSelectNum(1)// 最大图片选择数量 int
                    .videoQuality(1)// 视频录制质量 0 or 1 int
                    .videoMaxSecond(maxTime)//显示多少秒以内的视频or音频也可适用 int
                    .recordVideoSecond(maxTime)//录制视频秒数 int
                    .forResult(188);
        }
    }

    private void startRecording() {
        // Each recording gets a new file in the video cache dir, named baidu_ plus the current
        // millis plus .mp4.
        mp4SavedPath = new File(VideoUtil.getVideoCacheDir(mContext), "baidu_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        mLiveCaptureSession.configMp4Muxer(mp4SavedPath);
        mLiveCaptureSession.start();
        // Elapsed ticks restart at 0, and the first tick fires after 100 ms.
        time_num = 0;
        handler.postDelayed(runnablePack_time, 100);
    }

    private void stopRecording() {
        mLiveCaptureSession.stop();
        handler.removeCallbacks(runnablePack_time);
        // More than 10 ticks, so at least 1.1 s, must be recorded before the preview opens; a
        // shorter clip is stopped without any message.
        if (time_num > 10) {
            XToastUtil.showToast("录制成功");
            //跳转
            mContext.startActivity(new Intent(mContext, PublishBaiduVideoPreviewActivity.class)
                    .putExtra("videoPath", mp4SavedPath)
            );
        }

    }

    private void changeCountDown() {
        // Each tap cycles 0 to 3 to 5 to 10 and back to 0; any value in between rounds up to the
        // next step.
        if (time_countDown < 3) {
            tvTime.setText("3s");
            time_countDown = 3;
        } else if (time_countDown < 5) {
            tvTime.setText("5s");
            time_countDown = 5;
        } else if (time_countDown < 10) {
            tvTime.setText("10s");
            time_countDown = 10;
        } else {
            tvTime.setText("倒计时");
            time_countDown = 0;
        }
    }

    @Override
    protected void onEventBus(MyEventEntity event) {
        // Closes this screen when an event of this type arrives.
        if (event.getType() == AppMyEventType.CALL_Select_Baidu_Video_Entity) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // During a countdown only the countdown runnable is parked. During a recording the session
        // pauses and the ticks stop while time_num keeps its value.
        if (isStart) {
            if (time_countDown > 0) {
                handler.removeCallbacks(runnablePack_time_countDonw);
            } else {
                mLiveCaptureSession.pause();
                handler.removeCallbacks(runnablePack_time);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isStart) {
            if (time_countDown > 0) {
                // Picks up where it left off: the countdown after one second, or the elapsed
                // ticker after 100 ms with time_num unchanged.
                handler.postDelayed(runnablePack_time_countDonw, 1000);
            } else {
                mLiveCaptureSession.resume();
                handler.postDelayed(runnablePack_time, 100);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The session is stopped only while a recording is actually running, not during a
        // countdown, and then the muxer and session are released.
        if (isStart && time_countDown <= 0) {
            mLiveCaptureSession.stop();
        }
        mLiveCaptureSession.destroyMp4Muxer();
        mLiveCaptureSession.release();
    }

    //设置美颜
    public void setMeiYan() {
        isMeiYan = true;
        // Clearing first leaves just this single filter in the list.
        list.clear();
        GPUImageSoftenBeautyFilter gpuImageSoftenBeautyFilter = new GPUImageSoftenBeautyFilter();
        gpuImageSoftenBeautyFilter.setBrightLevel(0.8f);
        gpuImageSoftenBeautyFilter.setPinkLevel(0.2f);
        gpuImageSoftenBeautyFilter.setSmoothLevel(0.8f);
        list.add(gpuImageSoftenBeautyFilter);
        mLiveCaptureSession.setGPUImageFilters(list);
    }

    //关闭美颜
    public void closeMeiYan() {
        isMeiYan = false;
        list.clear();
        // Turning beauty off applies the same filter type with every level at 0, rather than an
        // empty list.
        GPUImageSoftenBeautyFilter gpuImageSoftenBeautyFilter = new GPUImageSoftenBeautyFilter();
        gpuImageSoftenBeautyFilter.setBrightLevel(0.0f);
        gpuImageSoftenBeautyFilter.setPinkLevel(0.0f);
        gpuImageSoftenBeautyFilter.setSmoothLevel(0.0f);
        list.add(gpuImageSoftenBeautyFilter);
        mLiveCaptureSession.setGPUImageFilters(list);
    }

    //切换美颜
    public void changeMeiYan() {
        if (isMeiYan) {
            closeMeiYan();
        } else {
            setMeiYan();
        }
    }

    //切换到指定摄像头
    public void switchCamera(int typeCamera) {
        if (mLiveCaptureSession != null) {
            // typeCamera is updated only when the session allows a switch, so it keeps matching
            // the camera in use.
            if (mLiveCaptureSession.canSwitchCamera()) {
                this.typeCamera = typeCamera;
                mLiveCaptureSession.switchCamera(typeCamera);
            }
        }
    }

    //切换摄像头
    public void changeCamera() {
        switchCamera(typeCamera == 0 ? 1 : 0);
    }
}
