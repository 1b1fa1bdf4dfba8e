/*
 * Shows a paged list of articles from articleCareList, drawn by a DynamicWddtHolder bound to the
 * list adapter. A YPageController sends each page request with its page number and size and
 * returns the response through the Observer it supplies. Loading starts when initData calls
 * autoRefresh.
 */
package com.fenrevo.visualcelebration.ui.main.dynamic.attention;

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

import io.reactivex.Observer;

@YContentView(R.layout.dynamic_attention_fragment)
public class DynamicAttentionFragment extends BaseV4Fragment<DynamicAttentionPresenter> implements DynamicAttentionView {


    public static DynamicAttentionFragment newInstance() {
        return new DynamicAttentionFragment();
    }

    @Override
    protected DynamicAttentionPresenter createPresenter() {
        return new DynamicAttentionPresenter();
    }

    protected YRecyclerView yRecyclerView;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        yRecyclerView = view.findViewById(R.id.yRecyclerView);
    }

    private DynamicWddtHolder wddtHolder;
    @Override
    protected void initListener() {
        wddtHolder = new DynamicWddtHolder(false);
        yRecyclerView.getAdapter().bindHolder(wddtHolder);
        // setShowGZ(false) is applied to the same holder instance that was just bound, so it
        // affects the rows this list draws.
        wddtHolder.setShowGZ(false);

        YPageController controller = new YPageController(yRecyclerView);
        controller.setRefreshMoveToUp(false);
        controller.setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int pageSize, Observer e) {
                // The API takes page and size as strings, and the response goes to the
                // controller's observer e, which fills the list.
                BaseApi.request(BaseApi.createApi_1(Api.class).articleCareList(String.valueOf(page), String.valueOf(pageSize)), e);
            }
        });
    }

    @Override
    protected void initData() {
        refresh();
    }

    private void refresh() {
        // The null check makes refresh do nothing if it runs before initView has found the list.
        if(yRecyclerView != null) {
            yRecyclerView.autoRefresh();
        }
    }
}
