/*
 * Subclass of TabFragmentPagerAdapter whose constructors pass the fragment list and titles
 * straight through, so it behaves exactly like its parent.
 */
package com.elvatra.mvpframework.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Fragment 分页（androidx），与 TabFragmentPagerAdapter 相同
 */
public class TabV4FragmentPagerAdapter extends TabFragmentPagerAdapter {

    public TabV4FragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }

    public TabV4FragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments, titles);
    }
}
