/*
 * Checks the 看TV page of the live tab: its web view loads the live list page, and a link from that
 * page is taken over by the list's web client and opened in LiveWebActivity. On that screen the
 * chrome client sets the title and swaps the player for a full-screen video view and back. Both
 * web clients are driven directly through Robolectric shadows, so no page content is loaded.
 */
package com.fenrevo.visualcelebration.ui.main.live.tab2;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.live.LiveTestCase;
import com.fenrevo.visualcelebration.ui.live.LiveWebActivity;
import com.fenrevo.visualcelebration.ui.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 看TV page lists web live pages; a link opens in its own web screen, whose video can go full screen. */
public class Tab2TabTest extends LiveTestCase {

    @Test
    public void opensALinkOfTheTvListInTheWebScreenAndPlaysItsVideoFullScreen() {
        loginAs("13800000004");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.ll_live);
        tap(root(main), "看TV");
        WebView list = fragment(main, Tab2Tab.class).getView().findViewById(R.id.customWebView);
        String page = shadowOf(list).getLastLoadedUrl();
        assertTrue(page.endsWith("/live/livelist.html"));

        // The link shares the list page's host and path, so …/live/livelist.html becomes
        // …/live/channel1.html.
        String link = page.replace("livelist.html", "channel1.html");
        // True means the list's web view does not load the link itself; the later check that the
        // list still holds its own URL confirms this.
        assertTrue(shadowOf(list).getWebViewClient().shouldOverrideUrlLoading(list, link));
        LiveWebActivity web = nextScreen(main, LiveWebActivity.class);
        WebView player = web.findViewById(R.id.webview);
        assertEquals(link, shadowOf(player).getLastLoadedUrl());
        assertEquals(page, shadowOf(list).getLastLoadedUrl());

        // The page title the player receives becomes the screen's title.
        shadowOf(player).getWebChromeClient().onReceivedTitle(player, "一套 直播");
        assertEquals("一套 直播", web.getTitle().toString());
        FrameLayout video = web.findViewById(R.id.flVideoContainer);
        TextView frame = new TextView(web);
        // Any view can serve as the video view; a TextView is enough to check that it lands as the
        // first child of flVideoContainer while the player is hidden.
        shadowOf(player).getWebChromeClient().onShowCustomView(frame, () -> { });
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(frame, video.getChildAt(0));
        assertEquals(View.GONE, player.getVisibility());
        // Leaving full screen shows the player again and empties the container.
        shadowOf(player).getWebChromeClient().onHideCustomView();
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(0, video.getChildCount());
    }
}
