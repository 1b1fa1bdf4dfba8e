/*
 * Collects two posts through the API and opens the collections screen, then recreates it. The
 * first tab is expected to show one entry and not the other, and the fifth tab the reverse. page
 * waits until enough tab fragments are attached and returns the view of the i-th one.
 */
package com.fenrevo.visualcelebration.ui.mine.collect;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.elvatra.mvpframework.http.BaseApi;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.mine.collect.fragment.MyCollectTabFragment;
import com.fenrevo.visualcelebration.ui.main.mine.MineTestCase;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertNull;

/** My collections, one tab per kind of post. */
public class MyCollectTest extends MineTestCase {

    @Test
    public void listsCollectedPostsByKind() {
        newUser();
        Api api = BaseApi.createApi_1(Api.class);
        api.articleCollect("3", "1").blockingFirst();
        api.articleCollect("7", "1").blockingFirst();
        openMine();
        // Recreating the activity checks that the tabs and their lists come back after a
        // configuration change.
        MyCollectActivity collect = recreated(tap(R.id.tv_collect, MyCollectActivity.class)); // as when the device turns
        row(page(collect, 0), "小红");
        assertNull(textView(page(collect, 0), "美食家"));
        ((TabLayout) collect.findViewById(R.id.tabLayout)).getTabAt(4).select();
        row(page(collect, 4), "美食家");
        assertNull(textView(page(collect, 4), "小红"));
    }

    private static View page(MyCollectActivity collect, int i) {
        // The tab fragments may not be attached yet, so the test polls until index i exists. The
        // index follows the order the fragment manager reports.
        waitFor("page " + i, () -> pages(collect).size() > i);
        return pages(collect).get(i).getView();
    }

    private static List<Fragment> pages(MyCollectActivity collect) {
        // Only MyCollectTabFragment instances are counted, so other fragments hosted by the
        // activity don't shift the indices.
        return collect.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyCollectTabFragment).collect(Collectors.toList());
    }
}
