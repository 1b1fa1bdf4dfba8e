/*
 * Appointment center screen. initView binds the toolbar and the list. initListener then registers
 * YuyueListHolder for the rows and NoDataDefaultHolder as the adapter's default holder.
 */
package com.fenrevo.visualcelebration.ui.mine.yuyue.yuyueCenter;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.renvaren.base.view.yRecyclerView.holder.NoDataDefaultHolder;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.mine.yuyue.yuyueOrder.holder.YuyueListHolder;

/**
 * 预约中心
 */
@YContentView(R.layout.activity_yuyue)
public class YuYueActivity extends BaseActivity<YueYueTabPresenter> implements YueYueTabView {
    private YRecyclerView yRecyclerView;

    @Override
    protected YueYueTabPresenter createPresenter() {
        return new YueYueTabPresenter();
    }

    @Override
    protected void initView() {
        // toolbar is a field inherited from BaseActivity, and it is set here before the title is
        // applied.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("预约中心");
        yRecyclerView = (YRecyclerView) findViewById(R.id.yRecyclerView);
    }

    @Override
    protected void initListener() {
        // This uses yRecyclerView from initView, so initView must run before initListener or this
        // dereferences null.
        yRecyclerView.getAdapter().bindHolder(new YuyueListHolder());
        yRecyclerView.getAdapter().setDefaultHolder(new NoDataDefaultHolder());
    }

    @Override
    protected void initData() {
    }
}
