/*
 * Shows a paged list of system messages, built like the praise message screen: SystemMessageHolder
 * draws each row of the layout's YRecyclerView, a YPageController loads pages through the Api's
 * listMsg and passes the response on via its observer, and initData calls autoRefresh.
 */
package com.fenrevo.visualcelebration.ui.message.systemMessage;

import android.view.View;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.message.systemMessage.holder.SystemMessageHolder;

import io.reactivex.Observer;

/**
 * 系统消息页面
 */
@YContentView(R.layout.activity_system_message_list)
public class SystemMessageActivity extends BaseActivity<SystemMessagePresenter> implements SystemMessageView, View.OnClickListener {


    protected YRecyclerView yRecyclerView;


    @Override
    protected SystemMessagePresenter createPresenter() {
        return new SystemMessagePresenter();
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        yRecyclerView = findViewById(R.id.yRecyclerView);
    }

    @Override
    protected void initListener() {
        yRecyclerView.getAdapter().bindHolder(new SystemMessageHolder());
        new YPageController(yRecyclerView).setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int pageSize, Observer observer) {
                // The page number comes from the controller, but the page size sent is always the
                // string "10" whatever pageSize is; the final "1" is the only request difference
                // from the praise list, which passes "6".
                BaseApi.request(BaseApi.createApi_1(Api.class).listMsg(String.valueOf(page) , "10" , null , "1") , observer);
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
