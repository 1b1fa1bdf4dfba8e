/*
 * Screen with three tabs, each a LiveHotAnchorFragment built with index 0, 1 or 2 and paged in a
 * view pager. The content view comes from the YContentView annotation, and the presenter adds no
 * logic. The pager and tabs are wired in initListener.
 */
package com.fenrevo.visualcelebration.ui.live.liveHotAnchor;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.adapter.TabFragmentPagerAdapter;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.MyTabLayout;
import com.renvaren.base.view.MyViewPager;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.live.liveHotAnchor.record.LiveHotAnchorFragment;

import java.util.ArrayList;

@YContentView(R.layout.activity_live_hot_anchor)
public class LiveHotAnchorActivity extends BaseActivity<LiveHotAnchorPresenter> implements LiveHotAnchorView, View.OnClickListener {

    protected MyTabLayout tabLayout;
    protected MyViewPager viewPager;

    @Override
    protected LiveHotAnchorPresenter createPresenter() {
        return new LiveHotAnchorPresenter();
    }

    @Override
    protected void initView() {
        tabLayout = (MyTabLayout) findViewById(R.id.tabLayout);
        viewPager = (MyViewPager) findViewById(R.id.viewPager);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // Titles and fragments pair by position, so title i labels fragment i; both lists must
        // keep the same length and order.
        String[] titels = {"今日", "本周", "本月"};
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new LiveHotAnchorFragment(0));
        fragments.add(new LiveHotAnchorFragment(1));
        fragments.add(new LiveHotAnchorFragment(2));

        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, titels);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count, here 3, keeps every tab's fragment alive once it is
        // created.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Runs after the adapter is set, so the tabs can read its pages.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
