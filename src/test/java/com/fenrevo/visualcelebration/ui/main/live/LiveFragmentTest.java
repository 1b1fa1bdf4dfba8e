/*
 * Drives the live tab of the main screen through its three 更多 links: the hot-anchor list, where a
 * new user follows 小红, the followed-anchors list, where that follow is undone, and the official
 * channel list. A second test opens the hot list as the seeded PHONE user and checks that
 * following oneself is refused. liveTab is the shared entry: it taps the tab and answers the tab's
 * view, which the first test keeps using after each screen it opens.
 */
package com.fenrevo.visualcelebration.ui.main.live;

import android.view.View;

import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.live.LiveTestCase;
import com.fenrevo.visualcelebration.ui.live.liveHotAnchor.LiveHotAnchorActivity;
import com.fenrevo.visualcelebration.ui.live.liveLatelyPlay.LiveLatelyPlayActivity;
import com.fenrevo.visualcelebration.ui.live.liveMyFollow.LiveMyFollowActivity;
import com.fenrevo.visualcelebration.ui.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Browse live rooms from main tab 2 and follow anchors. */
public class LiveFragmentTest extends LiveTestCase {

    /**
     * Taps the live tab, then answers the view of the tab1 LiveFragment that the tap shows.
     */
    private static View liveTab(MainActivity main) {
        click(main, R.id.ll_live);
        return fragment(main, com.fenrevo.visualcelebration.ui.main.live.tab1.LiveFragment.class).getView();
    }

    @Test
    public void browsesRoomsAndFollowsAnAnchorFromTheHotList() {
        newUser(false);
        MainActivity main = open(MainActivity.class);
        View tab = liveTab(main);
        text(tab, "官方频道");
        text(tab, "小红");

        // The tab has three 更多 links; the screens opened below show that index 2 leads to the hot
        // anchors, 0 to the followed anchors and 1 to the official channel.
        clickable(texts(tab, "更多").get(2)).performClick();
        LiveHotAnchorActivity hot = next(main, LiveHotAnchorActivity.class);
        text(root(hot), "本月");
        // The follow button is looked up inside 小红's tappable row, so no other anchor's 关注+ can be
        // tapped.
        View row = clickable(text(root(hot), "小红"));
        clickable(texts(row, "关注+").get(0)).performClick();
        waitForToast("关注成功");
        text(root(hot), "取消关注");

        clickable(texts(tab, "更多").get(0)).performClick();
        LiveMyFollowActivity follows = next(main, LiveMyFollowActivity.class);
        // The header counts followed anchors and those now live; the single follow made above
        // gives 1 and 1.
        text(root(follows), "关注1位主播，1位正在直播…");
        text(root(follows), "小红");
        tap(root(follows), "取消关注");
        waitForToast("已取消关注");
        // The header drops to zero on the same screen, without reopening it.
        text(root(follows), "关注0位主播，0位正在直播…");

        clickable(texts(tab, "更多").get(1)).performClick();
        LiveLatelyPlayActivity official = next(main, LiveLatelyPlayActivity.class);
        text(root(official), "官方频道");
        assertEquals("官方直播", official.getTitle().toString());
    }

    @Test
    public void refusesToFollowYourself() {
        // PHONE is the user shown as 小明 in the hot list, so tapping his tv_gz asks to follow
        // himself.
        loginAs(PHONE);
        LiveHotAnchorActivity hot = recreated(open(LiveHotAnchorActivity.class)); // as when the device turns
        View row = clickable(text(root(hot), "小明"));
        clickable(row.findViewById(R.id.tv_gz)).performClick();
        waitForToast("不能关注自己");
    }
}
