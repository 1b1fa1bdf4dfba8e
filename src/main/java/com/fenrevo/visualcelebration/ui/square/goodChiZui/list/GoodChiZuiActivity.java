/*
 * Shows a paged, pull-to-refresh list of articles from the "eat" category. initView binds the
 * RecyclerView. initData then attaches GoodChiZuiHolder to its adapter and gives a YPageController
 * a request callback that calls articleList with the page number. Finally it starts the first
 * refresh, so data loads as soon as the screen opens.
 */
package com.fenrevo.visualcelebration.ui.square.goodChiZui.list;

import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.MyTabLayout;
import com.renvaren.base.view.MyViewPager;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.square.goodChiZui.list.holder.GoodChiZuiHolder;

import io.reactivex.Observer;

/**
 * 美味达人      goodchizui
 */
@YContentView(R.layout.activity_goodchizhui)
public class GoodChiZuiActivity extends BaseActivity<GoodChiZuiPresenter> implements GoodChiZuiView {

    protected YRecyclerView rvAttention;

    protected ImageView ivBaseleft;
    protected TextView tvBasetitle;
    protected TextView tvAddcare;
    protected TextView tvBuy;
    protected MyTabLayout tabLayout;
    protected MyViewPager viewPager;

    @Override
    protected GoodChiZuiPresenter createPresenter() {
        return new GoodChiZuiPresenter();
    }

    @Override
    protected void initView() {
        rvAttention = findViewById(R.id.rv_attention);
    }

    @Override
    protected void initData() {
        // The holder must be bound before loading starts, because GoodChiZuiHolder draws each
        // returned item.
        rvAttention.getAdapter().bindHolder(new GoodChiZuiHolder());
        new YPageController(rvAttention).setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int rows, Observer observer) {
                // The page number is sent as a string, and the page size sent is always "10",
                // whatever rows holds.
                BaseApi.request(BaseApi.createApi_1(Api.class).articleList("eat", page + "", "10"),
                        observer);
            }
        });
        // Runs only after setRequest, so the controller already has a request to call for the
        // first page.
        rvAttention.autoRefresh();
    }

    @Override
    protected void initListener() {

    }

}
