/*
 * Shows a paged list of "video" articles that snaps one item at a time and auto-plays the item
 * where scrolling settles. A network receiver registered in onCreate keeps netType current. The
 * scroll listener starts a player only when the fragment is user-visible and netType is 1 or the
 * JzvdStd Wi-Fi tip has already been shown. Pause, visibility and hide callbacks pause or resume
 * JzvdStd's static playback, and onDestroy unregisters the receiver and releases all players. Each
 * finished page load passes the adapter data to DynamicCacheStateUtils.updateStateList, and
 * initData passes it to readStateList before refreshing.
 */
package com.fenrevo.visualcelebration.ui.main.dynamic.movie;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.elvatra.mvpframework.activity.base.BaseV4Fragment;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPackListener;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.model.PageEntity2;
import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.receiver.NetworkChangeReceiver;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.dynamic.ArticleEntity;
import com.fenrevo.visualcelebration.ui.main.dynamic.movie.holder.DynamicMovieHolder;
import com.fenrevo.visualcelebration.utils.dynamic.DynamicCacheStateUtils;

import io.reactivex.Observer;

/**
 * 动态-影视
 */
@YContentView(R.layout.dynamic_moview_fragment)
public class DynamicMovieFragment extends BaseV4Fragment<DynamicMoviePresenter> implements DynamicMovieView {

    private DynamicMovieHolder dynamicMovieHolder;
    /**
     * Kept so onDestroy can unregister the same receiver that onCreate registered.
     */
    private NetworkChangeReceiver networkChangeReceiver;
    /**
     * The last type the receiver reported. It stays 0 until the first report, which blocks
     * auto-play unless the Wi-Fi tip flag is set.
     */
    private int netType;

    public static DynamicMovieFragment newInstance() {
        return new DynamicMovieFragment();
    }

    @Override
    protected DynamicMoviePresenter createPresenter() {
        return new DynamicMoviePresenter();
    }

    protected YRecyclerView yRecyclerView;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        yRecyclerView = view.findViewById(R.id.yRecyclerView);
    }

    @Override
    protected void initListener() {
        dynamicMovieHolder = new DynamicMovieHolder();
        yRecyclerView.getAdapter().bindHolder(dynamicMovieHolder);
        final PagerSnapHelper helper = new PagerSnapHelper();
        // Snapping makes each scroll settle on one item, and the idle-state check below relies on
        // that to find the item to play.
        helper.attachToRecyclerView(yRecyclerView.getRecyclerView());
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) yRecyclerView.getRecyclerView().getLayoutManager();

        yRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Starts at 0, so settling back on the first item never auto-plays from this listener;
            // only a change of snapped position does.
            private int currentPostion;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Checked only when scrolling stops, so positions passed during a fling never
                // start playback.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    View snapView = helper.findSnapView(linearLayoutManager);
                    if (snapView != null) {
                        int postion = linearLayoutManager.getPosition(snapView);
                        if (currentPostion != postion) {
                            currentPostion = postion;
                            Log.e("MSDY","切换视频："+currentPostion);
                            //自动播放视频
                            if(getUserVisibleHint() && (netType == 1 || JzvdStd.WIFI_TIP_DIALOG_SHOWED)){
                                autoPlay(snapView);
                            }
                        }
                    }
                }
            }

        });

        YPageController yPageController = new YPageController(yRecyclerView);
        yPageController.setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int limit, Observer observer) {
                // The controller's observer is wrapped so that the page result still reaches
                // YPageController.
                BaseApi.request(
                        BaseApi.createApi_1(Api.class)
                                .getArticleList("video", String.valueOf(page), String.valueOf(limit)),
                        new ObserverPackListener<CommonJEntity<PageEntity2<ArticleEntity>>>(observer){

                            @Override
                            public void onComplete() {
                                super.onComplete();

                            }
                        });
            }

            @Override
            public void onComplete() {
                // Runs after a page load completes and hands DynamicCacheStateUtils the adapter's
                // data at index 0, so it works on the current list after every load.
                DynamicCacheStateUtils.updateStateList(yRecyclerView.getAdapter().getData(0));
            }
        });

        // refresh releases any playing video before it triggers the automatic refresh.
        refresh();
    }

    private void autoPlay(View snapView) {
        if(snapView != null){
            JzvdStd jzvdStd = snapView.findViewById(R.id.jz_video);
            if(jzvdStd != null){
                // Any exception from startVideo is swallowed, so a failed start does not break
                // scroll handling.
                try{
                    jzvdStd.startVideo();
                }catch (Exception e){

                }
            }
        }
    }

    @Override
    protected void initData() {
        // Runs before the refresh, on whatever data the adapter already holds at index 0.
        DynamicCacheStateUtils.readStateList(yRecyclerView.getAdapter().getData(0));

        if (yRecyclerView != null) {
            yRecyclerView.autoRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try{
            // Pauses the shared player when the fragment pauses, ignoring any error.
            JzvdStd.goOnPlayOnPause();
        }catch (Exception e){

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        networkChangeReceiver = NetworkChangeReceiver.registerReceiver(mContext, new NetworkChangeReceiver.Listener() {
            @Override
            public void onChange(int netType) {
                Log.e("MSDY","网络状态："+netType);
                DynamicMovieFragment.this.netType = netType;
                // Every network change clears the tip flag, so a network type other than 1 needs
                // the tip shown again before auto-play resumes.
                JzvdStd.WIFI_TIP_DIALOG_SHOWED = false;
            }
        });
    }


    boolean isVisible;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        isVisible = isVisibleToUser;
        // Becoming invisible pauses playback; becoming visible does not resume it here.
        if(!isVisibleToUser){
            try {
                JzvdStd.goOnPlayOnPause();
            }catch (Exception e) {

            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        isVisible = !hidden;
        try {
            // Hiding pauses playback and showing resumes it, so unlike setUserVisibleHint this
            // path restores playback.
            if (hidden) {
                JzvdStd.goOnPlayOnPause();

            } else {
                JzvdStd.goOnPlayOnResume();
            }

        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Guarded in case registration returned null.
        if(networkChangeReceiver != null){
            mContext.unregisterReceiver(networkChangeReceiver);
        }

        // Releases every player so that none outlives the fragment.
        JzvdStd.releaseAllVideos();
    }

    /**
     * Releases players before reloading, so no video keeps playing from a row about to be
     * replaced.
     */
    public void refresh() {
        JzvdStd.releaseAllVideos();
        if (yRecyclerView != null) {
            yRecyclerView.autoRefresh();
        }
    }

}
