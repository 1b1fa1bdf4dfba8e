/*
 * Paged list of topics the user can pick from, plus a button that opens the topic-creation screen.
 * initListener registers TopicListHolder as the row type. It also gives a YPageController a
 * callback that requests one page from the topic list endpoint. initData then starts the first
 * load with autoRefresh. A tap on a row is handled inside TopicListHolder.
 */
package com.fenrevo.visualcelebration.ui.dynamic.topicList;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.dynamic.topicCreate.TopicCreateActivity;
import com.fenrevo.visualcelebration.ui.dynamic.topicList.holder.TopicListHolder;

import io.reactivex.Observer;

@YContentView(R.layout.activity_dynamic_topic_list)
public class TopicListActivity extends BaseActivity<TopicListPresenter> implements TopicListView, View.OnClickListener {


    protected YRecyclerView yRecyclerView;
    protected TextView tvOk;

    @Override
    protected TopicListPresenter createPresenter() {
        return new TopicListPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        yRecyclerView = findViewById(R.id.yRecyclerView);
        tvOk = findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        yRecyclerView.getAdapter().bindHolder(new TopicListHolder());
        // The controller supplies the page number, the page size and an observer. The callback
        // only builds the request and passes that observer through, so the observer handles the
        // result.
        new YPageController(yRecyclerView).setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int pageSize, Observer observer) {
                // Page and page size go to the endpoint as strings, for example page 2 with size
                // 10 becomes "2" and "10".
                BaseApi.request(BaseApi.createApi_1(Api.class).topicList(String.valueOf(page), String.valueOf(pageSize)), observer);
            }
        });
    }

    @Override
    protected void initData() {
        // This relies on the request callback from initListener already being installed.
        yRecyclerView.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            mContext.startActivity(new Intent(mContext, TopicCreateActivity.class));
        }
    }
}
