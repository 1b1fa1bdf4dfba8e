/*
 * Loads and shows one category of collected items as a paged list. The index-taking constructor
 * turns the tab position into a type string, and each page request sends that type with the page
 * number and page size to the collection list endpoint. Rows are drawn by DynamicWddtHolder. After
 * each request completes, the adapter's first data list is passed to DynamicCacheStateUtils.
 * initData starts the first load by auto-refreshing the list, which the page controller set up in
 * initListener turns into requests.
 */
package com.fenrevo.visualcelebration.ui.mine.collect.fragment;

import android.os.Bundle;
import android.view.View;

import com.elvatra.mvpframework.activity.base.BaseFragment;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.main.dynamic.wddt.holder.DynamicWddtHolder;
import com.fenrevo.visualcelebration.ui.mine.yuyue.yuyueCenter.YueYueTabPresenter;
import com.fenrevo.visualcelebration.ui.mine.yuyue.yuyueCenter.YueYueTabView;
import com.fenrevo.visualcelebration.utils.dynamic.DynamicCacheStateUtils;

import io.reactivex.Observer;

@YContentView(R.layout.frament_my_collect)
public class MyCollectTabFragment extends BaseFragment<YueYueTabPresenter> implements YueYueTabView {

    protected YRecyclerView yRecyclerView;

    private String type;

    private int index;

    /**
     * Leaves index at 0 and type null, so requests from an instance built this way send a null
     * type.
     */
    public MyCollectTabFragment() {
    }

    public MyCollectTabFragment(int index) {
        this.index = index;
        // An index outside 0–5 matches no case, so type stays null; e.g. index 6 requests with a
        // null type.
        switch (index) {
            case 0:
                type = "video";
                break;
            case 1:
                type = "fun";
                break;
            case 2:
                type = "ask";
                break;
            case 3:
                type = "activity";
                break;
            case 4:
                type = "eat";
                break;
            case 5:
                type = "view";
                break;
        }
    }

    @Override
    protected YueYueTabPresenter createPresenter() {
        return new YueYueTabPresenter();
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        yRecyclerView = (YRecyclerView) rootView.findViewById(R.id.yRecyclerView);
    }

    @Override
    protected void initListener() {

        yRecyclerView.getAdapter().bindHolder(new DynamicWddtHolder(false));

        final YPageController controller = new YPageController(yRecyclerView);
        controller.setRefreshMoveToUp(false);
        controller.setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int pageSize, Observer observer) {
                // Page and size are sent as strings, e.g. page 2 with size 10 becomes "2" and
                // "10", along with this tab's type.
                BaseApi.request(BaseApi.createApi_1(Api.class)
                        .pageArticleCollectVideoList(type, String.valueOf(page), String.valueOf(pageSize)), observer);
            }

            @Override
            public void onComplete() {
                // Runs after a request finishes, passing the adapter's data list at position 0 to
                // updateStateList.
                DynamicCacheStateUtils.updateStateList(yRecyclerView.getAdapter().getData(0));
            }
        });
    }

    @Override
    protected void initData() {
        refresh();
    }

    /**
     * The null check keeps a refresh before initView has found the list from throwing.
     */
    private void refresh() {
        if (yRecyclerView != null) {
            yRecyclerView.autoRefresh();
        }
    }
}
