/*
 * Shows a paged list of FenSiHolder rows behind a toolbar. initView finds the toolbar and list,
 * and initListener binds the row type and gives a page controller the request used for each page.
 * initData then auto-refreshes the list to load the first page. onClick closes the screen for one
 * view id.
 */
package com.fenrevo.visualcelebration.ui.mine.fensi;

import android.view.View;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.mine.fensi.holder.FenSiHolder;

import io.reactivex.Observer;

@YContentView(R.layout.main_carelist)
public class FenSiActivity extends BaseActivity<FenSiPresenter> implements FenSiView, View.OnClickListener {


    private String from;

    protected YRecyclerView yRecyclerView;


    @Override
    protected FenSiPresenter createPresenter() {
        return new FenSiPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        yRecyclerView = (YRecyclerView) findViewById(R.id.yRecyclerView);
    }

    @Override
    protected void initListener() {
        yRecyclerView.getAdapter().bindHolder(new FenSiHolder());

        new  YPageController(yRecyclerView).setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int pageSize, Observer observer) {
                // Sends the page number with a fixed size of "10"; the pageSize passed in by the
                // controller is not used.
                BaseApi.request(BaseApi.createApi_1(Api.class).pageMesNumList(String.valueOf(page), "10"), observer);
            }
        });

    }

    @Override
    protected void initData() {
        // Runs after initListener has set up the controller, so the refresh it triggers has a
        // request to call.
        yRecyclerView.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        // Only the iv_baseleft id finishes the activity; clicks on other views are ignored.
        if(v.getId() == R.id.iv_baseleft){
            finish();
        }
    }


}
