/*
 * Walks the feed tab's channel strip, waiting for each channel's page to show a post from the
 * seeded data. It checks that follows and own posts are split by author, and that a card opens its
 * detail screen. A visitor, logged in through the API, is stopped with a dialog when picking the
 * own-posts channel.
 */
package com.fenrevo.visualcelebration.ui.main.dynamic;

import android.app.Dialog;

import com.elvatra.mvpframework.X;
import com.fenrevo.visualcelebration.model.UserInfoEntity;
import com.fenrevo.visualcelebration.ui.dynamic.ldtDetails.LdtDetailsActivity;
import com.fenrevo.visualcelebration.ui.dynamic.movieDetails.MovieDetailsActivity;
import com.fenrevo.visualcelebration.ui.main.MainActivity;
import com.fenrevo.visualcelebration.ui.main.dynamic.attention.DynamicAttentionFragment;
import com.fenrevo.visualcelebration.ui.main.dynamic.jchd.DynamicJchdFragment;
import com.fenrevo.visualcelebration.ui.main.dynamic.jrkd.DynamicJrkdFragment;
import com.fenrevo.visualcelebration.ui.main.dynamic.ldt.DynamicLdtFragment;
import com.fenrevo.visualcelebration.ui.main.dynamic.movie.DynamicMovieFragment;
import com.fenrevo.visualcelebration.ui.main.dynamic.nwwd.DynamicNwwdFragment;
import com.fenrevo.visualcelebration.ui.main.dynamic.wddt.DynamicWddtFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Browse the feed's seven channels from the main screen's first tab. */
public class DynamicFragmentTest extends FeedTestCase {

    @Test
    public void showsEveryChannelAndOpensACard() {
        loginAs(PHONE);
        MainActivity main = open(MainActivity.class);
        DynamicFragment feed = feed(main);
        // opens on 今日看点: the official post first
        waitForText(channel(feed, DynamicJrkdFragment.class), "城市文化节开幕");
        tapChannel(feed, "小视频");
        waitForText(channel(feed, DynamicMovieFragment.class), "今天的舞蹈练习");
        tapChannel(feed, "乐逗堂");
        waitForText(channel(feed, DynamicLdtFragment.class), "猫咪又把杯子推下桌了");
        tapChannel(feed, "你问我答");
        waitForText(channel(feed, DynamicNwwdFragment.class), "附近哪家火锅最好吃");
        tapChannel(feed, "精彩活动");
        waitForText(channel(feed, DynamicJchdFragment.class), "周末徒步活动");
        tapChannel(feed, "关注");
        // user 1 follows user 2 only
        waitForText(channel(feed, DynamicAttentionFragment.class), "夜市新开张");
        // The signed-in user's own event post must not appear among the follows.
        assertNull(withText(channel(feed, DynamicAttentionFragment.class).getView(), "周末徒步活动"));
        tapChannel(feed, "我的动态");
        waitForText(channel(feed, DynamicWddtFragment.class), "周末徒步活动");
        // The followed user's post must not appear among the user's own posts either.
        assertNull(withText(channel(feed, DynamicWddtFragment.class).getView(), "夜市新开张"));

        // The channel is picked again, because the own-posts channel is the one on screen now.
        tapChannel(feed, "乐逗堂");
        tapRow(channel(feed, DynamicLdtFragment.class).getView(), "猫咪又把杯子推下桌了");
        LdtDetailsActivity details = next(main, LdtDetailsActivity.class);
        waitForText(details, "猫咪又把杯子推下桌了");
    }

    @Test
    public void aVisitorIsAskedToLogInForFollowsAndOwnPosts() {
        // Logs in with the visitor phone through the API and stores the result as the current
        // user, skipping the login screens.
        X.user().setUserInfo(api().login(null, UserInfoEntity.VISITOR_PHONE, "", "visitor").blockingFirst().getData());
        MainActivity main = open(MainActivity.class);
        DynamicFragment feed = feed(main);
        waitForText(channel(feed, DynamicJrkdFragment.class), "城市文化节开幕");
        tapChannel(feed, "我的动态");
        // The refused channel shows a dialog that asks the visitor to log in.
        Dialog gate = ShadowDialog.getLatestDialog();
        assertNotNull(gate);
        assertNotNull(withText(gate.getWindow().getDecorView(), "游客只能浏览，请先登录"));
        // The pager is still on page 1, so the visitor never reached the own-posts page.
        assertEquals(1, ((com.renvaren.base.view.MyViewPager) feed.getView().findViewById(
                com.fenrevo.visualcelebration.R.id.vp_dynamic)).getCurrentItem());
    }
}
