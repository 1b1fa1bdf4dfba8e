/*
 * Shows a paged list from the rankingList API for the live room held in LivePlayActivity.itemData.
 * Tab3Holder draws each row and NoDataDefaultHolder covers the empty state. initView assigns the
 * YRecyclerView, initListener wires it to a YPageController, and initData starts loading with
 * autoRefresh.
 */
package com.fenrevo.visualcelebration.ui.live.live.livePlay.tab3;

import android.os.Bundle;
import android.view.View;

import com.elvatra.mvpframework.activity.base.BaseV4Fragment;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.renvaren.base.view.yRecyclerView.holder.NoDataDefaultHolder;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.live.live.livePlay.LivePlayActivity;
import com.fenrevo.visualcelebration.ui.live.live.livePlay.tab3.holder.Tab3Holder;

import io.reactivex.Observer;

@YContentView(R.layout.fragment_live_play_tab3)
public class Tab3Fragment extends BaseV4Fragment<Tab3Presenter> implements Tab3View, View.OnClickListener {

    protected YRecyclerView yRecyclerView;

    @Override
    protected Tab3Presenter createPresenter() {
        return new Tab3Presenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        yRecyclerView = view.findViewById(R.id.yRecyclerView);
    }

    @Override
    protected void initListener() {
        yRecyclerView.getAdapter().bindHolder(new Tab3Holder());
        yRecyclerView.getAdapter().setDefaultHolder(new NoDataDefaultHolder());
        new YPageController(yRecyclerView).setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int pageSize, Observer observer) {
                // If the activity's static itemData is not set, the request still goes out, with
                // an empty live id.
                String liveId = "";
                if (LivePlayActivity.itemData != null) {
                    liveId = LivePlayActivity.itemData.getLiveId();
                }

                Api api = BaseApi.createApi_1(Api.class);
                // The page number is sent as a string alongside fixed "0" and "20" arguments, and
                // the observer from YPageController receives the response.
                BaseApi.request(api.rankingList(liveId, "0", page + "", "20"), observer);
            }
        });
    }

    @Override
    protected void initData() {
        yRecyclerView.autoRefresh();
    }

    @Override
    public void onClick(View v) {

    }
}
