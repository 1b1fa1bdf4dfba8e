/*
 * Plays a chosen video on a looping, portrait-only preview screen and lets the user confirm or
 * discard it. initListener reads the path from the Intent, sets Jzvd's static display options and
 * starts playback. onPause, onResume and onDestroy then pause, resume and release the player
 * through Jzvd's static calls. Confirming posts the path on EventBus under
 * CALL_Select_Baidu_Video_Entity and closes the screen, while resetting only closes it. The
 * isFrist flag keeps the first onResume from resuming playback a second time.
 */
package com.fenrevo.visualcelebration.ui.dynamic.publishBaiduVideoPreview;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.live.tvPlay.JZMediaIjk;

import org.greenrobot.eventbus.EventBus;
import com.fenrevo.visualcelebration.event.AppMyEventType;

@YContentView(R.layout.activity_dynamic_publish_baidu_video_preview)
public class PublishBaiduVideoPreviewActivity extends BaseActivity<PublishBaiduVideoPreviewPresenter> implements PublishBaiduVideoPreviewView, View.OnClickListener {
    protected LinearLayout llSurface;
    protected TextView tvOk;
    protected TextView tvReset;
    protected LinearLayout llBottom;
    /**
     * Player view from the layout, set up and started in initListener and afterwards driven only
     * through Jzvd's static methods.
     */
    private JzvdStd jzVideo;

    private String videoPath;
    private String from;

    @Override
    protected PublishBaiduVideoPreviewPresenter createPresenter() {
        return new PublishBaiduVideoPreviewPresenter();
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        jzVideo = findViewById(R.id.jz_video);
        llSurface = findViewById(R.id.ll_Surface);
        tvOk = findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        tvReset = findViewById(R.id.tv_reset);

        tvReset.setOnClickListener(this);
        llBottom = findViewById(R.id.ll_bottom);

    }

    @Override
    protected void initListener() {
        from = getIntent().getStringExtra("from");
        // The same path is played here and sent back on confirm, so whatever the "videoPath" extra
        // holds, null included, reaches both unchanged.
        videoPath = getIntent().getStringExtra("videoPath");
        isFrist = true;
        // These are static Jzvd fields, so they apply to every Jzvd player in the process, not
        // only this screen; setting both to portrait keeps fullscreen from rotating the preview.
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        Jzvd.VIDEO_IMAGE_DISPLAY_TYPE = Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_ORIGINAL;
        jzVideo.posterImageView.setScaleType(ImageView.ScaleType.CENTER);
        JZDataSource jzDataSource = new JZDataSource(videoPath, "");
        // Looping replays the clip continuously until the user confirms or leaves.
        jzDataSource.looping = true;
        // JZMediaIjk, from the live TV package, is given as the media engine class for this
        // player.
        jzVideo.setUp(jzDataSource, Jzvd.SCREEN_NORMAL, JZMediaIjk.class);
        jzVideo.startVideo();

    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            MyEventEntity myEventEntity = new MyEventEntity(AppMyEventType.CALL_Select_Baidu_Video_Entity);
            myEventEntity.setMsg(videoPath);
            // The event is posted before finish, and subscribers read the path back through the
            // message field set just above.
            EventBus.getDefault().post(myEventEntity);
            this.finish();
        } else if (v.getId() == R.id.tv_reset) {
            this.finish();
        }
    }


    /**
     * Starts true in initListener and is cleared by the first onResume; later resumes call
     * goOnPlayOnResume.
     */
    protected boolean isFrist;

    @Override
    protected void onResume() {
        super.onResume();
        // Playback was just started in initListener; only resume on later returns
        if (isFrist) {
            isFrist = false;
        } else {
            Jzvd.goOnPlayOnResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses whichever video Jzvd currently tracks, so playback stops while the screen is
        // hidden.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees player resources once the screen is destroyed, which also stops the looping
        // playback.
        Jzvd.releaseAllVideos();
    }
}
