/*
 * Shows a paged, pull-to-refresh list of "ask" articles, with each row drawn by DynamicNwwdHolder.
 * initView finds the recycler view. initListener binds the row holder and hands a YPageController
 * a callback that loads each page. initData starts the first load with an automatic refresh.
 */
package com.fenrevo.visualcelebration.ui.main.dynamic.nwwd;

import android.os.Bundle;
import android.view.View;

import com.elvatra.mvpframework.activity.base.BaseV4Fragment;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.main.dynamic.nwwd.holder.DynamicNwwdHolder;

import io.reactivex.Observer;

@YContentView(R.layout.dynammic_nwwd_fragment)
public class DynamicNwwdFragment extends BaseV4Fragment<DynamicNwwdPresenter> implements DynamicNwwdView {

    public static DynamicNwwdFragment newInstance() {
        return new DynamicNwwdFragment();
    }

    @Override
    protected DynamicNwwdPresenter createPresenter() {
        return new DynamicNwwdPresenter();
    }


    protected YRecyclerView yRecyclerView;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        yRecyclerView = view.findViewById(R.id.yRecyclerView);
    }

    @Override
    protected void initListener() {
        yRecyclerView.getAdapter().bindHolder(new DynamicNwwdHolder());
        YPageController yPageController = new YPageController(yRecyclerView);
        yPageController.setRefreshMoveToUp(false);
        yPageController.setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int pageIndex, int pageSize, Observer customerObServer) {
                // The page index and size are sent as strings, and the response goes to the
                // observer the page controller supplies, which fills the list.
                BaseApi.request(BaseApi.createApi_1(Api.class).getArticleList("ask", pageIndex + "", pageSize + ""), customerObServer);
            }
        });

    }

    @Override
    protected void initData() {
        refresh();
    }


    private void refresh() {
        // The null check skips the refresh when initView has not set the recycler view yet.
        if (yRecyclerView != null) yRecyclerView.autoRefresh();
    }


}
