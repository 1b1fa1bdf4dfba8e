/*
 * Shows a paged list served by Api.myActivityList. initListener binds MyJchdListHolder to the
 * recycler adapter and gives a YPageController a request that sends page and pageSize as strings.
 * initData calls autoRefresh to start loading. onCreate turns showBack off before the base setup
 * runs, and the layout's own back image closes the screen instead.
 */
package com.fenrevo.visualcelebration.ui.dynamic.myJchdList;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.dynamic.myJchdList.holder.MyJchdListHolder;

import io.reactivex.Observer;

@YContentView(R.layout.activity_dynamic_my_jchd_list)
public class MyJchdListActivity extends BaseActivity<MyJchdListPresenter> implements MyJchdListView, View.OnClickListener {
    @Override
    protected MyJchdListPresenter createPresenter() {
        return new MyJchdListPresenter();
    }

    protected ImageView imgBack;
    protected TextView tvTitle;
    protected TextView tvRight1;
    protected YRecyclerView yRecyclerView;

    @Override
    protected void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        imgBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight1 = (TextView) findViewById(R.id.tv_right_1);
        tvRight1.setOnClickListener(this);
        // toolbar is an inherited field; it is assigned here from this layout.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        yRecyclerView = (YRecyclerView) findViewById(R.id.yRecyclerView);
    }

    @Override
    protected void initListener() {
        // The title is set to an empty string.
        setTitle("");
        yRecyclerView.getAdapter().bindHolder(new MyJchdListHolder());
        YPageController controller = new YPageController(yRecyclerView);
        // The controller calls onRequest with the page it needs and the observer that will receive
        // that page's reply.
        controller.setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int pageSize, Observer observer) {
                BaseApi.request(BaseApi.createApi_1(Api.class)
                        .myActivityList(String.valueOf(page), String.valueOf(pageSize)), observer);
            }
        });
    }

    @Override
    protected void initData() {
        yRecyclerView.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            // The right button has a listener but no action.
            case R.id.tv_right_1:
                break;
        }
    }

    /**
     * showBack is set before super.onCreate so the value is already in place while the base class
     * runs its creation steps.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        showBack = false;
        super.onCreate(savedInstanceState);
    }
}
