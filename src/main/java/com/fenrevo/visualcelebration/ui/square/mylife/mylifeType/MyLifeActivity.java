/*
 * Screen that lists service types in a paged YRecyclerView, with each row drawn by mylifeHolder. A
 * YPageController asks for each page through serviceTypeList and passes the framework's observer
 * straight to BaseApi.request, so loading and appending happen outside this class. initView wires
 * the list and hides the send button, and initData then starts the first refresh.
 */
package com.fenrevo.visualcelebration.ui.square.mylife.mylifeType;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.square.mylife.mylifeType.holder.mylifeHolder;

import io.reactivex.Observer;

@YContentView(R.layout.activity_mylife)
public class MyLifeActivity extends BaseActivity<MyLifePresenter> implements MyLifeView {
    protected TextView tvSend;
    protected YRecyclerView yRecyclerView;

    @Override
    protected MyLifePresenter createPresenter() {
        return new MyLifePresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        yRecyclerView = (YRecyclerView) findViewById(R.id.yRecyclerView);
        yRecyclerView.getAdapter().bindHolder(new mylifeHolder());

        YPageController yPageController = new YPageController(yRecyclerView);
        yPageController.setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int limit, Observer observer) {
                Api api = BaseApi.createApi_1(Api.class);
                // The page number comes from the controller, but the page size sent is always the
                // literal "10" rather than limit, and the third argument is null.
                BaseApi.request(api.serviceTypeList(String.valueOf(page),"10",null), observer);
            }
        });

        tvSend = (TextView) findViewById(R.id.tv_send);
        tvSend.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Run after initView, because it needs yRecyclerView and the page controller to be set up.
        yRecyclerView.autoRefresh();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View view) {
    }
}
