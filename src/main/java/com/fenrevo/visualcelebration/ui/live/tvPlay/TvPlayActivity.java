/*
 * Plays a TV channel that is handed over through a static field set by startActivity rather than
 * through the intent. initData checks that field, sets the title, locks the player to landscape
 * and loads the channel's URL with seeking disabled. The menu's playback button opens a popup for
 * the channel, and picking a different URL restarts the player on it, with seeking on for any URL
 * other than the channel's own. Lifecycle callbacks forward to the player's static pause, resume,
 * back and release calls.
 */
package com.fenrevo.visualcelebration.ui.live.tvPlay;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.baidu.cloud.videoplayer.widget.SurfaceRenderView;
import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.utils.log.YLog;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.tv.TvEntity;
import com.fenrevo.visualcelebration.ui.live.tvPlay.popup.PlayBackPopup;

/**
 * 电视直播
 */
@YContentView(R.layout.activity_tv_play)
public class TvPlayActivity extends BaseActivity<TvPlayPresenter> implements TvPlayView, View.OnClickListener {


    protected LinearLayout llSurface;
    protected JzvdStd jzVideo;
    protected LinearLayout llVideo;
    private String url_now;
    /**
     * Static, so it is shared by every instance, outlives the activity and is overwritten by the
     * next startActivity call.
     */
    private static TvEntity itemData;
    private SurfaceRenderView surfaceRenderView;

    /**
     * The only entry point that sets itemData; starting the activity any other way leaves it null
     * or set to an earlier channel.
     */
    public static void startActivity(Context context, TvEntity data) {
        itemData = data;
        Intent intent = new Intent(context, TvPlayActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected TvPlayPresenter createPresenter() {
        return new TvPlayPresenter();
    }

    @Override
    protected void initView() {
        llSurface = (LinearLayout) findViewById(R.id.ll_Surface);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        jzVideo = (JzvdStd) findViewById(R.id.jz_video);
        llVideo = (LinearLayout) findViewById(R.id.ll_video);
    }

    @Override
    protected void initData() {
        // A screen that the system restores in a new process has no channel to play.
        if (itemData == null) {
            XToastUtil.showToast("数据异常");
            finish();
            return;
        }
        url_now = itemData.getUrl();
        YLog.e("播放地址:" + url_now);

        setTitle(itemData.getTitle());

        // These are static player settings, so they apply to every Jzvd player in the process, not
        // only this one.
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        Jzvd.VIDEO_IMAGE_DISPLAY_TYPE = 0;
        jzVideo.posterImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Seeking starts off for the channel's own URL; the playback callback turns it on only for
        // a different URL.
        jzVideo.progressBar.setEnabled(false);
        jzVideo.setUp(url_now, "", 0, JZMediaIjk.class);
    }

    @Override
    protected void initListener() {
        addSurfaceView();
    }

    private void addSurfaceView() {
        // Clearing first means repeated calls leave exactly one render view filling the container.
        llSurface.removeAllViews();
        surfaceRenderView = new SurfaceRenderView(mContext);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        llSurface.addView(surfaceRenderView, param);
        surfaceRenderView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBackPressed() {
        // Returns true when the player has handled the press itself, such as by leaving full
        // screen, so the activity stays open.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JzvdStd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JzvdStd.goOnPlayOnResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player once the activity is gone, so the stream does not keep running.
        JzvdStd.releaseAllVideos();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Reuses the forward menu's action layout, relabelling its text to playback and clearing
        // its background.
        getMenuInflater().inflate(R.menu.menu_dynamic_forward, menu);
        View actionView = menu.findItem(R.id.action_forward).getActionView();
        TextView tv_title = (TextView) actionView.findViewById(R.id.tv_title);
        tv_title.setText("回放");
        tv_title.setBackgroundResource(R.color.transparent);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup loads entries for this channel's id and opens anchored to the tapped
                // action view.
                new PlayBackPopup(mContext, new PlayBackPopup.Listener() {
                    @Override
                    public void callBack(String url) {
                        // Choosing the URL already playing does nothing, so the stream is not
                        // restarted.
                        if (TextUtils.equals(url_now, url)) {
                            return;
                        }
                        url_now = url;
                        // The current player is released before it is set up again with the new
                        // URL.
                        JzvdStd.releaseAllVideos();
                        jzVideo.setUp(url_now, "", 0, JZMediaIjk.class);
                        // Seeking is on only if the new URL differs from the channel's own; for
                        // example, switching back to the channel URL from a playback URL turns it
                        // off again.
                        jzVideo.progressBar.setEnabled(!TextUtils.equals(itemData.getUrl(), url));
                    }
                }).setData(itemData.getId())
                        .showSelect(v);
            }
        });
        // Returning true keeps the menu displayed.
        return true;
    }
}
