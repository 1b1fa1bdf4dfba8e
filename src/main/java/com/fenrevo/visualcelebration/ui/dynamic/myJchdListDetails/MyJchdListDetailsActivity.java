/*
 * Shows a paged list of records for one id, which the launching intent carries under "id";
 * MyJchdListDetailsHolder draws each row. initListener reads the id, binds the holder and gives a
 * YPageController a request callback. That callback calls myActivityDetails through BaseApi and
 * hands the result to the controller's observer. initData then calls autoRefresh to start the
 * first load.
 */
package com.fenrevo.visualcelebration.ui.dynamic.myJchdListDetails;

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
import com.fenrevo.visualcelebration.ui.dynamic.myJchdListDetails.holder.MyJchdListDetailsHolder;

import io.reactivex.Observer;

@YContentView(R.layout.activity_dynamic_my_jchd_list_details)
public class MyJchdListDetailsActivity extends BaseActivity<MyJchdListDetailsPresenter> implements MyJchdListDetailsView, View.OnClickListener {

    protected ImageView imgBack;
    protected TextView tvTitle;
    protected YRecyclerView yRecyclerView;
    protected TextView tvRight1;
    private String id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already in place when the base onCreate
        // runs.
        showBack = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected MyJchdListDetailsPresenter createPresenter() {
        return new MyJchdListDetailsPresenter();
    }

    @Override
    protected void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        imgBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight1 = (TextView) findViewById(R.id.tv_right_1);
        tvRight1.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        yRecyclerView = (YRecyclerView) findViewById(R.id.yRecyclerView);
    }

    @Override
    protected void initListener() {
        setTitle("");

        id = getIntent().getStringExtra("id");

        yRecyclerView.getAdapter().bindHolder(new MyJchdListDetailsHolder());

        YPageController con = new YPageController(yRecyclerView);
        con.setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int size, Observer responseInfoObserver) {
                Api api = BaseApi.createApi_1(Api.class);
                BaseApi.request(api.myActivityDetails(id), responseInfoObserver);
            }
        });
    }

    @Override
    protected void initData() {
        // autoRefresh starts the first request through the controller set up in initListener.
        yRecyclerView.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        // Only the back image finishes the activity; taps on tvRight1 reach the else branch, which
        // takes no action.
        if (v.getId() == R.id.img_back) {
            finish();
        } else {
            v.getId();
        }
    }
}
