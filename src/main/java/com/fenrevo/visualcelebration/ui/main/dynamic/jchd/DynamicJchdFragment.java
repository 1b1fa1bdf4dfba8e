/*
 * Shows a paged list of articles of type "activity", one row per article drawn by
 * DynamicJchdHolder. initView finds the list, and initListener binds the row holder and gives a
 * YPageController a callback that fetches each requested page through getArticleList. initData
 * then starts the first load with autoRefresh. initListener dereferences yRecyclerView, so it has
 * to run after initView.
 */
package com.fenrevo.visualcelebration.ui.main.dynamic.jchd;

import android.os.Bundle;
import android.view.View;

import com.elvatra.mvpframework.activity.base.BaseV4Fragment;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.main.dynamic.jchd.holder.DynamicJchdHolder;

import io.reactivex.Observer;

@YContentView(R.layout.dynammic_jchd_fragment)
public class DynamicJchdFragment extends BaseV4Fragment<DynamicJchdPresenter> implements DynamicJchdView {

    protected YRecyclerView yRecyclerView;

    public static DynamicJchdFragment newInstance() {
        DynamicJchdFragment fragment = new DynamicJchdFragment();
        return fragment;
    }

    @Override
    protected DynamicJchdPresenter createPresenter() {
        return new DynamicJchdPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        yRecyclerView = view.findViewById(R.id.yRecyclerView);
    }

    @Override
    protected void initListener() {
        yRecyclerView.getAdapter().bindHolder(new DynamicJchdHolder());
        YPageController yPageController = new YPageController(yRecyclerView);
        yPageController.setRefreshMoveToUp(false);
        // The controller supplies the page number and page size, which are sent as strings; the
        // response goes straight to the controller's observer with no conversion here.
        yPageController.setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int pageSize, Observer observer) {
                BaseApi.request(BaseApi.createApi_1(Api.class).getArticleList("activity", String.valueOf(page), String.valueOf(pageSize)), observer);
            }
        });
    }

    @Override
    protected void initData() {
        // 进入 刷新
        refresh();
    }

    /**
     * 刷新
     */
    private void refresh() {
        // Skips the refresh instead of throwing when the list view has not been found yet.
        if (yRecyclerView != null) {
            yRecyclerView.autoRefresh();
        }
    }

}
