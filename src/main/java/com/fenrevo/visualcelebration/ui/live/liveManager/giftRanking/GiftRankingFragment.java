/*
 * Builds a three-page pager of daily, weekly and overall gift rankings, where each page is a
 * GiftRankingT1Tab whose position selects the ranking type. initData creates the tabs and tags
 * each tab's view with its title. It then feeds the views to a ViewPagerAdapter, links the pager
 * to the tab strip and calls refresh, so all three lists start loading at once. The titles,
 * mDataViews and baseTabs lists share one index order.
 */
package com.fenrevo.visualcelebration.ui.live.liveManager.giftRanking;

import android.os.Bundle;
import android.view.View;

import com.elvatra.mvpframework.activity.base.BaseFragment;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.MyTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.renvaren.base.tab.base.BaseTab;
import com.renvaren.base.tab.base.ViewPagerAdapter;
import com.renvaren.base.view.MyViewPager;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.live.liveManager.giftRanking.tab1.GiftRankingT1Tab;

import java.util.ArrayList;
import java.util.List;

/**
*  礼物排名
*/
@YContentView(R.layout.item_live_manager_gift_ranking)
public class GiftRankingFragment extends BaseFragment<GiftRankingPresenter> implements GiftRankingView {

    protected MyTabLayout tabLayout;
    protected MyViewPager viewPager;
    private List<View> mDataViews; //数据
    private List<String> titles; // 页卡标题集合
    /**
     * Holds the tab objects so refresh can call UpdateView on each one; index i matches titles and
     * mDataViews.
     */
    private List<BaseTab> baseTabs;
    private ViewPagerAdapter mAdapter;

    @Override
    protected GiftRankingPresenter createPresenter() {
        return new GiftRankingPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        tabLayout = (MyTabLayout)view.findViewById(R.id.tabLayout);
        viewPager = (MyViewPager)view.findViewById(R.id.viewPager);
    }

    @Override
    protected void initData() {
        titles = new ArrayList<String>();
        mDataViews = new ArrayList<View>();
        baseTabs = new ArrayList<BaseTab>();

        titles.add("日榜");
        titles.add("周榜");
        titles.add("总榜");

        for (int i = 0; i < titles.size(); i++) {
            View view = null;
            // The three cases are identical apart from the index passed on, which the tab turns
            // into its ranking type: 0 is daily, 1 weekly and 2 overall.
            switch (i){
                case 0:
                    baseTabs.add(i, new GiftRankingT1Tab(mContext,i));
                    view = baseTabs.get(i).getView();
                    break;
                case 1:
                    baseTabs.add(i, new GiftRankingT1Tab(mContext,i));
                    view = baseTabs.get(i).getView();
                    break;
                case 2:
                    baseTabs.add(i, new GiftRankingT1Tab(mContext,i));
                    view = baseTabs.get(i).getView();
                    break;
            }

            // Only an index outside 0 to 2 would leave view null; with three titles every index is
            // filled, and add(i, ...) appends, because the list size equals i at that point.
            if(view != null) {
                view.setTag(titles.get(i));
                mDataViews.add(i, view);
            }
        }

        for (int i = 0; i < titles.size(); i++){
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
            //获取位置的TabLayout.Tab
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_item_text_35);

            }
        }



        //创建适配器 把数据源传递进去
        mAdapter = new ViewPagerAdapter(mDataViews);
        viewPager.setAdapter(mAdapter);
        // Keeps all three tab views attached, so each list stays loaded while swiping.
        viewPager.setOffscreenPageLimit(mAdapter.getCount());

        //TabLayout和ViewPager关联起来
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager rebuilds the tabs from the adapter and discards the custom views set
        // in the loop above, so they are set again here.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_item_text_35);
            }
        }


        // Runs after the adapter is set, so each tab's list starts loading as soon as the fragment
        // builds its data.
        refresh();

    }

    @Override
    protected void initListener() {

    }



    /**
     * Asks every tab to reload. Any exception is printed and swallowed, and one thrown by a tab
     * ends the loop before the tabs after it are refreshed.
     */
    private void refresh(){
        try {
            if(baseTabs != null){
                for(BaseTab baseTab : baseTabs){
                    baseTab.UpdateView();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
