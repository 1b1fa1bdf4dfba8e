/*
 * Shows the user's collected items as a tabbed, swipeable screen with one page per content
 * category. initView looks up the toolbar, tab bar and pager, and initListener then builds one tab
 * and one MyCollectTabFragment per title, in array order. The adapter and the tab link are set
 * only after every fragment exists. The presenter carries no logic for this screen.
 */
package com.fenrevo.visualcelebration.ui.mine.collect;

import androidx.fragment.app.Fragment;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.adapter.TabFragmentPagerAdapter;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.MyTabLayout;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.view.MyViewPager;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.mine.collect.fragment.MyCollectTabFragment;

import java.util.ArrayList;

@YContentView(R.layout.activity_mycollect)
public class MyCollectActivity extends BaseActivity<MyCollectPresenter> implements MyCollectView {

    protected MyTabLayout tabLayout;
    protected MyViewPager viewPager;


    @Override
    protected MyCollectPresenter createPresenter() {
        return new MyCollectPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tabLayout = (MyTabLayout) findViewById(R.id.tabLayout);
        viewPager = (MyViewPager) findViewById(R.id.viewPager);
    }

    @Override
    protected void initListener() {
        // 0: scrollable tab mode
        tabLayout.setTabMode(0);

        // Each title's array index becomes its fragment's index, which MyCollectTabFragment maps
        // to a request type (0 → "video" through 5 → "view"), so reordering titles changes which
        // data each tab loads.
        String[] types = new String[]{"小视频", "乐逗堂", "你问我答", "精彩活动", "好吃嘴","平台发布"};
        ArrayList<Fragment> fragments = new ArrayList();
        for (int i = 0, length = types.length; i < length; ++i) {
            String title = types[i];
            tabLayout.addTab(tabLayout.newTab().setText(title).setCustomView(R.layout.tab_item_text_35));
            MyCollectTabFragment fragment = new MyCollectTabFragment(i);
            fragments.add(fragment);
        }

        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, types);
        //设置适配器
        viewPager.setAdapter(adapter);
        // A limit equal to the page count (6) asks the pager to retain every tab's fragment
        // instead of releasing off-screen ones.
        viewPager.setOffscreenPageLimit(fragments.size());
        //开启联动
        tabLayout.setupWithViewPager(viewPager);
        // The custom layout is applied again after linking, so every tab present once the pager is
        // attached uses the text layout.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            MyTabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_item_text_35);
            }
        }
    }

    @Override
    protected void initData() {
    }
}
