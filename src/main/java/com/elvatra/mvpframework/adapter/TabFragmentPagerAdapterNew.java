/*
 * Serves a ViewPager from a fixed list of fragments, one page per list entry, with titles taken
 * from a parallel list. The pager calls startUpdate first. It then calls instantiateItem and
 * destroyItem, which queue attach, add, detach or remove steps on one shared FragmentTransaction,
 * and finally finishUpdate, which commits and runs that transaction. Fragments are tagged by
 * container id and item id, so a detached fragment is found again and reattached instead of being
 * rebuilt. setPrimaryItem tracks the fragment on screen and moves menu visibility and the
 * user-visible hint to it.
 */
package com.elvatra.mvpframework.adapter;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentPagerAdapterNew extends PagerAdapter {
    private static final String TAG = "FragmentPagerAdapter";
    private static final boolean DEBUG = false;
    private final FragmentManager mFragmentManager;
    /**
     * Pending changes for the current update batch; it is created lazily and reset to null by
     * finishUpdate.
     */
    private FragmentTransaction mCurTransaction = null;
    private Fragment mCurrentPrimaryItem = null;

    private List<Fragment> fragments;
    private List<String> titles;

    public TabFragmentPagerAdapterNew(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        this.mFragmentManager = fm;
        // The caller's list is kept as is, not copied, so getItem and getCount read whatever it
        // holds at call time.
        this.fragments = fragments;
        this.titles = titles;
    }

    public TabFragmentPagerAdapterNew(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        this.mFragmentManager = fm;
        this.fragments = fragments;
        // The array is copied into a new list, so later changes to the array do not show in page
        // titles.
        this.titles = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            this.titles.add(titles[i]);
        }
    }


    @Deprecated
    @Override
    public void startUpdate(ViewGroup container) {
        // Fragments are added into the container by its id and tagged with it, so a container
        // without an id cannot host them.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }

    @Deprecated
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        final long itemId = getItemId(position);

        // Do we already have this fragment?
        String name = makeFragmentName(container.getId(), itemId);

        // Detached fragments stay in the manager under their tag, so a page scrolled back into
        // range is reattached here rather than created again.
        Fragment fragment = mFragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            mCurTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            mCurTransaction.add(container.getId(), fragment,
                    makeFragmentName(container.getId(), itemId));
        }
        // Every page except the current primary starts hidden; only setPrimaryItem makes one
        // visible.
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        // If the fragment found by tag is not the one the list now holds at this position, it is
        // removed and the list's fragment is added under the same tag. For a fragment just taken
        // from getItem, this check does nothing.
        if (fragment != getItem(position)) {
            mCurTransaction.remove(fragment);
            fragment = getItem(position);
            mCurTransaction.add(container.getId(), fragment,
                    makeFragmentName(container.getId(), itemId));
        }
        return fragment;
    }

    @Deprecated
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // Detaching rather than removing keeps the fragment and its tag in the manager, where
        // instantiateItem can find it.
        mCurTransaction.detach((Fragment) object);
    }

    @Deprecated
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }

    @Deprecated
    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // Clearing the field lets the next instantiateItem or destroyItem open a fresh
            // transaction; executePendingTransactions then applies the queued steps at once
            // instead of later.
            mCurTransaction.commitAllowingStateLoss();
            mCurTransaction = null;
            mFragmentManager.executePendingTransactions();
        }
    }

    @Deprecated
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Deprecated
    @Override
    public Parcelable saveState() {
        // No adapter state is saved, and restoreState ignores whatever it is given.
        return null;
    }

    @Deprecated
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Return a unique identifier for the item at the given position.
     * <p>
     * <p>The default implementation returns the given position.
     * Subclasses should override this method if the positions of items can change.</p>
     *
     * @param position Position within this adapter
     * @return Unique identifier for the item at position
     */
    @Deprecated
    public long getItemId(int position) {
        return position;
    }

    private static String makeFragmentName(int viewId, long id) {
        // Example: container id 5 and item id 2 give the tag android:switcher:5:2. Both add paths
        // in instantiateItem must use this same form so the fragment can be found again.
        return "android:switcher:" + viewId + ":" + id;
    }


    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the end of the title list get an empty title; with three fragments and
        // two titles, position 2 shows "".
        if(titles != null && titles.size() > position){
            return titles.get(position);
        }
        return "";
    }
}
