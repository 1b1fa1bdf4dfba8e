/*
 * A two-page screen. A ViewPager holds a live-stream list fragment and a Tab2Tab fragment, and a
 * RecyclerView strip above it is built from the same titles. The shared classificationIndex keeps
 * the two in step: swiping the pager moves the selection mark in the strip and scrolls to it, and
 * tapping a strip item turns the pager. Both adapters are built in initListener. liveTabAdapter is
 * assigned after the page listener is added, but that listener only reads it once a page is
 * selected. Clicking the search field opens QueryLiveActivity.
 */
package com.fenrevo.visualcelebration.ui.main.live;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elvatra.mvpframework.activity.base.BaseV4Fragment;
import com.elvatra.mvpframework.adapter.TabFragmentPagerAdapter;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.renvaren.base.entity.BaseItemData;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.live.queryLive.QueryLiveActivity;
import com.fenrevo.visualcelebration.ui.main.live.adapter.LiveTabAdapter;
import com.fenrevo.visualcelebration.ui.main.live.tab2.Tab2Tab;

import java.util.ArrayList;
import java.util.List;

@YContentView(R.layout.live_fragment)
public class LiveFragment extends BaseV4Fragment<LivePresenter> implements LiveView, View.OnClickListener {

    public static LiveFragment newInstance() {
        return new LiveFragment();
    }

    @Override
    protected LivePresenter createPresenter() {
        return new LivePresenter();
    }

    protected RecyclerView recyclerView;
    protected ViewPager viewPager;
    protected ClearEditText editKey;
    private List<Fragment> fragments;
    private List<String> titles;
    private LiveTabAdapter liveTabAdapter;
    private TabFragmentPagerAdapter mAdapter;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        editKey = (ClearEditText) view.findViewById(R.id.edit_key);
        editKey.setOnClickListener(this);
    }

    /**
     * Index of the selected tab, shared by the page listener and the strip click listener. It
     * starts at 0 to match the first strip item being marked selected and the pager's first page.
     */
    private int classificationIndex = 0;

    @Override
    protected void initListener() {
        // Two spans for two titles, so both tabs sit side by side in one row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        titles.add("看直播");
        // Uses the fully qualified name because this class is also called LiveFragment.
        fragments.add(new com.fenrevo.visualcelebration.ui.main.live.tab1.LiveFragment());
        titles.add("看TV");
        fragments.add(new Tab2Tab());

        //viewpager适配器
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        } else {
            mAdapter = new TabFragmentPagerAdapter(getFragmentManager(), fragments, titles);
        }

        viewPager.setAdapter(mAdapter);
        // The offscreen limit equals the page count (2), so neither page is torn down when it
        // scrolls out of view.
        viewPager.setOffscreenPageLimit(mAdapter.getCount());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This guard also stops a loop. Tapping strip item 1 while 0 is selected sets the
                // index to 1 and calls setCurrentItem(1). That fires onPageSelected(1), which
                // finds the index already equal and does nothing.
                if (classificationIndex != position) {
                    liveTabAdapter.getItem(classificationIndex).setBaseSelect(false);
                    classificationIndex = position;
                    liveTabAdapter.getItem(classificationIndex).setBaseSelect(true);
                    liveTabAdapter.notifyDataSetChanged();
                    recyclerView.scrollToPosition(classificationIndex);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        List<BaseItemData> chennelList = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            BaseItemData itemData = new BaseItemData();
            itemData.setBaseName(titles.get(i));
            // Only item 0 starts selected, matching the starting value of classificationIndex.
            itemData.setBaseSelect(i == 0);
            chennelList.add(itemData);
        }
        liveTabAdapter = new LiveTabAdapter(getContext(), chennelList);
        liveTabAdapter.setOnItemClickListener(new LiveTabAdapter.OnItemClickListener() {
            @Override
            public void click(short index) {
                // The short index is widened to int for the comparison and the assignment. As
                // above, the guard skips taps on the tab that is already selected.
                if (classificationIndex != index) {
                    liveTabAdapter.getItem(classificationIndex).setBaseSelect(false);
                    classificationIndex = index;
                    liveTabAdapter.getItem(classificationIndex).setBaseSelect(true);
                    liveTabAdapter.notifyDataSetChanged();
                    viewPager.setCurrentItem(classificationIndex);
                }
            }
        });
        recyclerView.setAdapter(liveTabAdapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        // The search field acts as a button: a tap opens the query screen instead of editing text
        // here.
        if (view.getId() == R.id.edit_key) {
            Intent intent = new Intent(mContext, QueryLiveActivity.class);
            mContext.startActivity(intent);
        }
    }

}
