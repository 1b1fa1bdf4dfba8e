/*
 * Viewer screen using the same layout as LiveActivity. Its surface goes to LiveRoomManage.playLive
 * to show the stream for the current testId, and on destroy all players are stopped.
 */
package com.baidu.msdy.live;

import com.baidu.R;
import com.baidu.cloud.videoplayer.widget.SurfaceRenderView;
import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.presenter.XBasePresenter;

/**
 * 观看直播
 */

public class WatchLiveActivity extends BaseActivity {
    private SurfaceRenderView surfaceRenderView;

    @Override
    protected int getLayout() {
        return R.layout.activity_live;
    }

    @Override
    protected void initView() {
        surfaceRenderView = findViewById(R.id.surfaceRenderView);
        // Passing false selects scaling mode 1 for every player.
        LiveRoomManage.getInstance().playLive(surfaceRenderView,false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected XBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stopLive stops and clears every player in the shared map, not only this screen's.
        LiveRoomManage.getInstance().stopLive();
    }
}
