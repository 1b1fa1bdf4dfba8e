/*
 * Lists courier companies. On every resume it asks CompanyPresenter for the courier codes, and the
 * presenter's success callback places the returned WuLiuEntry list into section 0 of the recycler,
 * where CompanyHolder renders the rows.
 */
package com.fenrevo.visualcelebration.ui.mine.Company;

import android.view.View;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.me.WuLiuEntry;
import com.fenrevo.visualcelebration.ui.mine.Company.holder.CompanyHolder;

import java.util.List;

/**
 * Description： 物流公司
 */

@YContentView(R.layout.main_comany)
public class CompanyActivity extends BaseActivity<CompanyPresenter> implements CompanyView, View.OnClickListener {

    protected YRecyclerView yRecyclerView;

    @Override
    protected CompanyPresenter createPresenter() {
        return new CompanyPresenter();
    }

    @Override
    protected void initView() {
        // toolbar is not declared in this class, so it is a field inherited from BaseActivity.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        yRecyclerView = (YRecyclerView) findViewById(R.id.yRecyclerView);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The holder is bound before any data arrives, so the first success call can render right
        // away.
        yRecyclerView.getAdapter().bindHolder(new CompanyHolder());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the screen, so the list is fetched again every time rather than
        // once.
        mPresenter.courierCode();
    }

    @Override
    public void success(List<WuLiuEntry> data) {
        // Stores the list as section 0 of the adapter's data.
        yRecyclerView.getAdapter().setData(0, data);
    }
}
