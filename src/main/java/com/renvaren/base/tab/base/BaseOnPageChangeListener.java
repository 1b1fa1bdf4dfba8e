/*
 * Page listener that calls UpdateView on the BaseTab at the selected index when the pager selects
 * a page. The list must therefore be in the same order as the pager's pages.
 */
package com.renvaren.base.tab.base;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * 切换到某页时调用该页的 UpdateView()
 */
public class BaseOnPageChangeListener implements ViewPager.OnPageChangeListener {

    private final List<BaseTab> tabs;

    public BaseOnPageChangeListener(List<BaseTab> tabs) {
        this.tabs = tabs;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // A null list or an out-of-range position is ignored rather than throwing.
        if (tabs != null && position >= 0 && position < tabs.size()) {
            tabs.get(position).UpdateView();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
