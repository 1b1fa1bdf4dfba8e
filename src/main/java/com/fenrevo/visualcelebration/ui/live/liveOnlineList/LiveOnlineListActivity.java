/*
 * Activity form of the online-viewer list, marked deprecated. It reads the room id from the
 * "liveId" intent extra, binds LiveOnlineListHolder to its recycler and hands paging to a
 * YPageController. initData then starts the first load through autoRefresh.
 */
package com.fenrevo.visualcelebration.ui.live.liveOnlineList;

import android.view.View;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.live.liveOnlineList.holder.LiveOnlineListHolder;

import io.reactivex.Observer;

@Deprecated
@YContentView(R.layout.activity_live_online_list)
public class LiveOnlineListActivity extends BaseActivity<LiveOnlineListPresenter> implements LiveOnlineListView, View.OnClickListener {

    protected YRecyclerView yRecyclerView;

    private String liveId;

    @Override
    protected LiveOnlineListPresenter createPresenter() {
        return new LiveOnlineListPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        yRecyclerView = (YRecyclerView) findViewById(R.id.yRecyclerView);
    }

    @Override
    protected void initListener() {
        // liveId is null when the intent carries no "liveId" extra.
        liveId = getIntent().getStringExtra("liveId");

        // Uses the no-argument holder constructor, unlike LiveOnlinePopup, which passes its anchor
        // view, itself and the room id.
        yRecyclerView.getAdapter().bindHolder(new LiveOnlineListHolder());

        new YPageController(yRecyclerView).setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int pageSize, Observer observer) {

            }
        });
    }

    @Override
    protected void initData() {
        // autoRefresh triggers the first load of the list once the adapter and page controller are
        // in place.
        yRecyclerView.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
