/*
 * Shows a paged list of live-stream notifications. initView finds the toolbar and the
 * YRecyclerView in the layout named by YContentView. initListener binds LiveMessageHolder rows and
 * a YPageController whose request callback fetches each page through Api.listMsg, and initData
 * then calls autoRefresh. The presenter has no logic of its own, so data runs between the page
 * controller and the holder.
 */
package com.fenrevo.visualcelebration.ui.message.liveMessage;

import android.view.View;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.message.liveMessage.holder.LiveMessageHolder;

import io.reactivex.Observer;

@YContentView(R.layout.activity_live_message_list)
public class LiveMessageActivity extends BaseActivity<LiveMessagePresenter> implements LiveMessageView, View.OnClickListener {

    protected YRecyclerView yRecyclerView;

    @Override
    protected LiveMessagePresenter createPresenter() {
        return new LiveMessagePresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        yRecyclerView = (YRecyclerView) findViewById(R.id.yRecyclerView);
    }

    @Override
    protected void initListener() {
        // The holder is bound before any request is set up, since it supplies the row layout and
        // binding for every item.
        yRecyclerView.getAdapter().bindHolder(new LiveMessageHolder());
        YPageController yPageController = new YPageController(yRecyclerView);
        yPageController.setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int pageSize, Observer observer) {
                // The page number goes out as a string with a fixed size of "10". The last
                // argument "3" is the only one that differs from the order list, which passes "2",
                // and results go to the controller's observer.
                BaseApi.request(BaseApi.createApi_1(Api.class).listMsg(page + "", "10", null, "3")
                        , observer);
            }
        });
    }

    @Override
    protected void initData() {
        yRecyclerView.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
