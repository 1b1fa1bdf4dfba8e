/*
 * Shows a paged list of praise messages. Rows are drawn by PraiseMessageHolder, bound to the
 * layout's YRecyclerView, while a YPageController fetches each page through the Api's listMsg and
 * hands the response to the list via the supplied observer; initData then calls autoRefresh.
 */
package com.fenrevo.visualcelebration.ui.message.praiseMessage;

import android.view.View;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.message.praiseMessage.holder.PraiseMessageHolder;

import io.reactivex.Observer;

/**
 * 点赞消息页面
 */
@YContentView(R.layout.activity_praise_message_list)
public class PraiseMessageActivity extends BaseActivity<PraiseMessagePresenter> implements PraiseMessageView, View.OnClickListener {


    protected YRecyclerView yRecyclerView;


    @Override
    protected PraiseMessagePresenter createPresenter() {
        return new PraiseMessagePresenter();
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        yRecyclerView = findViewById(R.id.yRecyclerView);
    }

    @Override
    protected void initListener() {
        yRecyclerView.getAdapter().bindHolder(new PraiseMessageHolder());
        new YPageController(yRecyclerView).setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int pageSize, Observer observer) {
                // Only the page number comes from the controller; the page size sent is always the
                // string "10", whatever pageSize is, and the final "6" is the only request
                // difference from the system message list, which passes "1".
                BaseApi.request(BaseApi.createApi_1(Api.class).listMsg(String.valueOf(page),"10",null, "6") , observer);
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
