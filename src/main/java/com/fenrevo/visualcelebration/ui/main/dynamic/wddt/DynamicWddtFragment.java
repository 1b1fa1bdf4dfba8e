/*
 * Shows a server-fed, paged list in a YRecyclerView whose rows are drawn by DynamicWddtHolder.
 * initView finds the list, and initListener binds the holder and hands the list to a
 * YPageController. That controller asks for each page through articleMyList and, after each
 * request, passes the adapter's data back to DynamicCacheStateUtils. initData starts the first
 * load by calling autoRefresh through refresh. The presenter adds no behaviour here.
 */
package com.fenrevo.visualcelebration.ui.main.dynamic.wddt;

import android.os.Bundle;
import android.view.View;

import com.elvatra.mvpframework.activity.base.BaseV4Fragment;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.main.dynamic.wddt.holder.DynamicWddtHolder;
import com.fenrevo.visualcelebration.utils.dynamic.DynamicCacheStateUtils;

import io.reactivex.Observer;

@YContentView(R.layout.dynammic_wddt_fragment)
public class DynamicWddtFragment extends BaseV4Fragment<DynamicWddtPresenter> implements DynamicWddtView {

    public static DynamicWddtFragment newInstance() {
        return new DynamicWddtFragment();
    }

    @Override
    protected DynamicWddtPresenter createPresenter() {
        return new DynamicWddtPresenter();
    }

    protected YRecyclerView yRecyclerView;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        yRecyclerView = (YRecyclerView) view.findViewById(R.id.yRecyclerView);
    }

    @Override
    protected void initListener() {
        yRecyclerView.getAdapter().bindHolder(new DynamicWddtHolder());
        YPageController pageController = new YPageController(yRecyclerView);
        pageController.setRefreshMoveToUp(false);
        pageController.setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int pageSize, Observer observer) {
                Api api = BaseApi.createApi_1(Api.class);
                // Page and size go to the API as decimal strings, so page 2 with size 20 is sent
                // as "2" and "20". The controller's own observer gets the response, so this
                // callback never touches the adapter.
                BaseApi.request(api.articleMyList(String.valueOf(page), String.valueOf(pageSize)), observer);
            }

            @Override
            public void onComplete() {
                // Runs after a request finishes and rebuilds the cached state list from data group
                // 0 of the adapter. That way the cache follows whatever rows the list holds after
                // the latest refresh or load-more.
                DynamicCacheStateUtils.updateStateList(yRecyclerView.getAdapter().getData(0));
            }
        });
    }

    @Override
    protected void initData() {
        refresh();
    }

    private void refresh() {
        // If the list has not been found yet, refresh does nothing instead of throwing.
        if (null != yRecyclerView) {
            yRecyclerView.autoRefresh();
        }
    }
}
