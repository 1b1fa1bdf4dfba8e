/*
 * Screen for picking a service type. It lists top-level types through mylifeHolder, and each row
 * shows its child types. A tap on a child, handled in MyLifeChildHolder, posts the choice and
 * closes this screen. initView builds the list and its page controller, and initData starts the
 * first load.
 */
package com.fenrevo.visualcelebration.ui.square.mylife.selectList;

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
import com.fenrevo.visualcelebration.ui.square.mylife.selectList.holder.mylifeHolder;

import io.reactivex.Observer;

/**
 * 我的生活界面
 */
@YContentView(R.layout.activity_mylife)
public class SelectLifeActivity extends BaseActivity<MyLifePresenter> implements MyLifeView {

    protected YRecyclerView yRecyclerView;
    protected TextView tvSend;


    @Override
    protected MyLifePresenter createPresenter() {
        return new MyLifePresenter();
    }

    @Override
    protected void initView() {
        // toolbar is not declared in this class, so the assignment goes to a field of the base
        // class.
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        // 列表初始化
        yRecyclerView = (YRecyclerView) findViewById(R.id.yRecyclerView);
        yRecyclerView.getAdapter().bindHolder(new mylifeHolder());
        new YPageController(yRecyclerView).setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(final int page, final int pageSize, Observer observer) {
                // The page number comes from the controller. The size is always sent as "10",
                // whatever pageSize holds, and the third argument is null.
                BaseApi.request(BaseApi.createApi_1(Api.class).serviceTypeList(String.valueOf(page),"10",null), observer);
            }
        });

        tvSend = (TextView) findViewById(R.id.tv_send);
        // The send button from the layout stays hidden on this screen.
        tvSend.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // 加载列表数据
        yRecyclerView.autoRefresh();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {

    }

}
