/*
 * Shows a paged list loaded through the evaluateGoodsList request, with each row drawn by
 * MyPingJiaHolder. initView looks up the toolbar and the recycler view. initData uses that
 * recycler view: it binds the holder, gives a YPageController a callback that issues one request
 * per page, then starts the first load. The presenter and the view contract add no behavior.
 */
package com.fenrevo.visualcelebration.ui.mine.myPingjia;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.mine.myPingjia.holder.MyPingJiaHolder;

import io.reactivex.Observer;

@YContentView(R.layout.main_mypingjia)
public class MyPingJiasActivity extends BaseActivity<MyPingJiaPresenter> implements MyPingJiaView {

    protected YRecyclerView yRecyclerView;
    @Override
    protected MyPingJiaPresenter createPresenter() {
        return new MyPingJiaPresenter();
    }

    @Override
    protected void initView() {
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        yRecyclerView=(YRecyclerView)findViewById(R.id.yRecyclerView);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        yRecyclerView.getAdapter().bindHolder(new MyPingJiaHolder());
        new YPageController(yRecyclerView).setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int size, Observer observer) {
                Api api= BaseApi.createApi_1(Api.class);
                // The page number comes from the controller, but the page size is always sent as
                // "10", not the size argument.
                BaseApi.request(api.evaluateGoodsList(String.valueOf(page),"10"),observer);
            }
        });
        yRecyclerView.autoRefresh();
    }
}
