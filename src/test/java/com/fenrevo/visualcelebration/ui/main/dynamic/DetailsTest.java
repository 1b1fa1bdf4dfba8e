/*
 * Checks that each kind of feed card opens its own detail screen with the post loaded. The test
 * stays on one MainActivity, switches channels in its feed, taps the row that shows the post's
 * title, and picks up the started screen with next. A second test opens a detail screen without a
 * post and expects a toast and the screen closing.
 */
package com.fenrevo.visualcelebration.ui.main.dynamic;

import com.fenrevo.visualcelebration.ui.dynamic.jchdDetails.JchdDetailsActivity;
import com.fenrevo.visualcelebration.ui.dynamic.ldtDetails.LdtDetailsActivity;
import com.fenrevo.visualcelebration.ui.dynamic.movieDetails.MovieDetailsActivity;
import com.fenrevo.visualcelebration.ui.dynamic.nwwdDetails.NwwdDetailsActivity;
import com.fenrevo.visualcelebration.ui.dynamic.viewAdminDetails.ViewAdminDetailsActivity;
import com.fenrevo.visualcelebration.ui.main.MainActivity;
import com.fenrevo.visualcelebration.ui.main.dynamic.attention.DynamicAttentionFragment;
import com.fenrevo.visualcelebration.ui.main.dynamic.jchd.DynamicJchdFragment;
import com.fenrevo.visualcelebration.ui.main.dynamic.jrkd.DynamicJrkdFragment;
import com.fenrevo.visualcelebration.ui.main.dynamic.nwwd.DynamicNwwdFragment;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** A card opens the detail screen of its kind (DynamicJumpUtils), which shows the post. */
public class DetailsTest extends FeedTestCase {

    @Test
    public void eachKindOfCardOpensItsDetails() {
        loginAs(PHONE);
        MainActivity main = open(MainActivity.class);
        DynamicFragment feed = feed(main);
        DynamicJrkdFragment jrkd = channel(feed, DynamicJrkdFragment.class);
        waitForText(jrkd, "城市文化节开幕");
        tapRow(jrkd.getView(), "城市文化节开幕");
        // A card from the first channel opens the admin view screen, which must show the
        // publisher's text.
        ViewAdminDetailsActivity view = next(main, ViewAdminDetailsActivity.class);
        waitForText(view, "官方发布");
        tapChannel(feed, "关注");
        DynamicAttentionFragment care = channel(feed, DynamicAttentionFragment.class);
        waitForText(care, "今天的舞蹈练习");
        tapRow(care.getView(), "今天的舞蹈练习");
        // A card from the follows channel opens the video details, which show the author.
        MovieDetailsActivity movie = next(main, MovieDetailsActivity.class);
        waitForText(movie, "小红");

        tapChannel(feed, "你问我答");
        DynamicNwwdFragment nwwd = channel(feed, DynamicNwwdFragment.class);
        waitForText(nwwd, "附近哪家火锅最好吃");
        tapRow(nwwd.getView(), "附近哪家火锅最好吃");
        NwwdDetailsActivity ask = next(main, NwwdDetailsActivity.class);
        waitForText(ask, "附近哪家火锅最好吃");
        // The question screen also shows its answer list's sort control.
        waitForText(ask, "排序");

        tapChannel(feed, "精彩活动");
        DynamicJchdFragment jchd = channel(feed, DynamicJchdFragment.class);
        waitForText(jchd, "周末徒步活动");
        tapRow(jchd.getView(), "周末徒步活动");
        JchdDetailsActivity event = next(main, JchdDetailsActivity.class);
        waitForText(event, "青城山");
        // The event screen must show its place and its head count.
        waitForText(event, "20人");
    }

    @Test
    public void aScreenOpenedWithoutItsPostCloses() {
        loginAs(PHONE);
        MainActivity main = open(MainActivity.class);
        // Passing null as the post is the case under test.
        LdtDetailsActivity.startActivity(main, null);
        // a screen that finishes in onCreate goes no further (Android skips its start and resume)
        LdtDetailsActivity details = org.robolectric.Robolectric.buildActivity(LdtDetailsActivity.class,
                org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()).create().get();
        // With no post the screen toasts and finishes itself inside onCreate.
        waitForToast("数据异常");
        assertTrue(details.isFinishing());
    }
}
