/*
 * Shows a paged follow list in a YRecyclerView, with CareListHolder rows and a YPageController
 * that fetches each page through Api.pageMyNumList; the CarePresenter it creates adds no logic.
 */
package com.fenrevo.visualcelebration.ui.mine.Care;

import android.view.View;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.mine.Care.holder.CareListHolder;

import io.reactivex.Observer;

/**
 * Description： 关注
 */

@YContentView(R.layout.main_carelist)
public class CareActivity extends BaseActivity<CarePresenter> implements CareView, View.OnClickListener {

    protected YRecyclerView yRecyclerView;

    @Override
    protected CarePresenter createPresenter() {
        return new CarePresenter();
    }

    @Override
    protected void initView() {
        yRecyclerView = findViewById(R.id.yRecyclerView);
    }

    @Override
    protected void initData() {
        // Starts a refresh of the list; page loading goes through the request that initListener
        // registers with YPageController.
        yRecyclerView.autoRefresh();
    }

    @Override
    protected void initListener() {
        yRecyclerView.getAdapter().bindHolder(new CareListHolder());
        // The controller supplies the page number and an Observer for each load; the page number
        // is sent as a string, the size as the string "10", and the Observer receives the
        // response.
        new YPageController(yRecyclerView).setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int pageSize, Observer observable) {
                BaseApi.request(BaseApi.createApi_1(Api.class).pageMyNumList(page + "", "10"), observable);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closes the screen when the view with id iv_baseleft is clicked.
            case R.id.iv_baseleft:
                finish();
                break;
        }
    }
}
