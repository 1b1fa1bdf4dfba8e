/*
 * Shows a paged list of "fun" articles, with each row drawn by DynamicLdtHolder. initView must run
 * before initListener, because initListener uses the list without a null check to bind the holder
 * and give YPageController its request callback. initData then starts the first load through an
 * automatic refresh, and the controller fetches later pages through the same callback.
 */
package com.fenrevo.visualcelebration.ui.main.dynamic.ldt;

import android.os.Bundle;
import android.view.View;

import com.elvatra.mvpframework.activity.base.BaseV4Fragment;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.main.dynamic.ldt.holder.DynamicLdtHolder;

import io.reactivex.Observer;

/**
 * 动态-随拍
 */
@YContentView(R.layout.dynamic_ldt_fragment)
public class DynamicLdtFragment extends BaseV4Fragment<DynamicLdtPresenter> implements DynamicLdtView{

    public static DynamicLdtFragment newInstance(){
        return new DynamicLdtFragment();
    }

    @Override
    protected DynamicLdtPresenter createPresenter() {
        return new DynamicLdtPresenter();
    }

    protected YRecyclerView yRecyclerView;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        yRecyclerView = view.findViewById(R.id.yRecyclerView);
    }

    @Override
    protected void initListener() {
        // The holder is bound here, before initData triggers the first load.
        yRecyclerView.getAdapter().bindHolder(new DynamicLdtHolder());
        YPageController yPageController = new YPageController(yRecyclerView);
        yPageController.setRefreshMoveToUp(false);
        yPageController.setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int limit, Observer observer) {
                // The page number and page size go to the API as strings. The controller's own
                // observer receives the result, so paging and list updates stay inside
                // YPageController.
                BaseApi.request(
                        BaseApi.createApi_1(Api.class)
                                .getArticleList("fun",String.valueOf(page),String.valueOf(limit)),
                        observer);
            }
        });

    }

    @Override
    protected void initData() {
        refresh();
    }

    /**
     * The null check stops a refresh that runs before initView from failing.
     */
    private void refresh(){
        if(yRecyclerView != null){
            yRecyclerView.autoRefresh();
        }
    }
}
