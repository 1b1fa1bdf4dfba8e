/*
 * Adds no behaviour to TabFragmentPagerAdapterNew. Both constructors pass the fragments and their
 * titles on unchanged, whether the titles come as a list or an array.
 */
package com.elvatra.mvpframework.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Fragment 分页，标题供 TabLayout.setupWithViewPager 使用；与 TabFragmentPagerAdapterNew 相同
 */
public class TabFragmentPagerAdapter extends TabFragmentPagerAdapterNew {

    /**
     * Titles are matched to fragments by position.
     */
    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments, titles);
    }
}
