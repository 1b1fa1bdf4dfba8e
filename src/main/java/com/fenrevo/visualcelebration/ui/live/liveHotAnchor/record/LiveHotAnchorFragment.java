/*
 * Shows a paged, ranked list of hot anchors for one time range, fetching each page from the
 * hotLive endpoint and drawing rows with LiveHotAnchorHolder. The constructor turns a tab index
 * into a time range code. initListener binds the row holder and gives a YPageController a request
 * callback that sends the user id, that code and the page number. initData then starts the first
 * load with autoRefresh.
 */
package com.fenrevo.visualcelebration.ui.live.liveHotAnchor.record;

import android.os.Bundle;
import android.view.View;

import com.elvatra.mvpframework.activity.base.BaseFragment;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.live.liveHotAnchor.record.holder.LiveHotAnchorHolder;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

import io.reactivex.Observer;

@YContentView(R.layout.fragment_live_hot_anchor)
public class LiveHotAnchorFragment extends BaseFragment<LiveHotAnchorPresenter> implements LiveHotAnchorView {

    protected YRecyclerView yRecyclerView;
    // time range code sent to the hot-live request, derived from the tab index
    private String timeArea;

    public LiveHotAnchorFragment() {
    }

    /**
     * Tab index 0, 1 and 2 map to codes "1", "2" and "3"; any other index leaves timeArea null, as
     * the no-argument constructor also does, and null is then what the request sends.
     */
    public LiveHotAnchorFragment(int type){
        switch (type){
            case 0:
                timeArea = "1";
                break;
            case 1:
                timeArea = "2";
                break;
            case 2:
                timeArea = "3";
                break;
        }
    }

    @Override
    protected LiveHotAnchorPresenter createPresenter() {
        return new LiveHotAnchorPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        yRecyclerView = view.findViewById(R.id.yRecyclerView);
    }

    @Override
    protected void initListener() {
        yRecyclerView.getAdapter().bindHolder(new LiveHotAnchorHolder());
        yRecyclerView.getAdapter().onAttachedToRecyclerView(yRecyclerView.getRecyclerView());

        // The controller supplies the page number and the observer, and the response of each page
        // call is delivered to that observer.
        new YPageController(yRecyclerView).setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int pageSize, Observer observer) {
                BaseApi.request(BaseApi.createApi_1(Api.class).hotLive(UserInfoUtils.getUserInfo().getUid(), timeArea,
                        String.valueOf(page), "20"), observer);
            }
        });
    }

    @Override
    protected void initData() {
        // The first load goes through the request callback, so it relies on initListener having
        // already attached the YPageController.
        yRecyclerView.autoRefresh();
    }
}
