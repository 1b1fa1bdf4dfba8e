/*
 * Drives the paged list on the system message screen under Robolectric. The first test sees the
 * empty text, adds twelve messages for its phone, and expects ten rows after a refresh. It then
 * expects twelve rows after scrolling starts a load, and no further load at the end. The second
 * test starts with no active network and expects the network-check text, then restores the
 * network, presses reload and expects the empty text.
 */
package com.renvaren.base.view.yRecyclerView;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrevo.visualcelebration.AppTestCase;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.message.systemMessage.SystemMessageActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The list engine as the screens use it: first page, next pages until the last, empty and failed states. */
public class YPageControllerTest extends AppTestCase {

    @Test
    public void pagesUntilTheLastAndShowsTheEmptyState() {
        registerAndLogin("13900000101");
        SystemMessageActivity screen = open(SystemMessageActivity.class);
        YRecyclerView list = screen.findViewById(R.id.yRecyclerView);
        waitFor("the empty state", () -> shownText(list.getRecyclerView(), R.id.tv_content, "暂无数据"));

        Map<String, String> message = new HashMap<>();
        message.put("phone", "13900000101");
        message.put("type", "1");
        // Twelve is more than the ten rows expected on the first page, so a second page of two
        // exists and is the last one.
        for (int i = 0; i < 12; i++) {
            // The same map is passed each time, and only the title differs between calls.
            message.put("title", "通知" + i);
            hook("stub/message", message);
        }
        list.autoRefresh();
        waitFor("the first page", () -> list.getAdapter().getData(0).size() == 10);
        scrollToEnd(list.getRecyclerView());
        assertTrue("the end of the list asks for the next page", list.getSmartRefreshLayout().isLoading());
        waitFor("the second page", () -> list.getAdapter().getData(0).size() == 12);
        scrollToEnd(list.getRecyclerView());
        // With all twelve rows loaded, reaching the end again must not start a load.
        assertFalse("no page after the last", list.getSmartRefreshLayout().isLoading());
    }

    @Test
    public void aFailedFirstPageOffersAReload() {
        registerAndLogin("13900000102");
        ConnectivityManager network = app().getSystemService(ConnectivityManager.class);
        // Kept so the same network info can be restored later; setting null makes the device look
        // offline.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        SystemMessageActivity screen = open(SystemMessageActivity.class);
        YRecyclerView list = screen.findViewById(R.id.yRecyclerView);
        waitFor("the failed state", () -> shownText(list.getRecyclerView(), R.id.tv_content,
                screen.getString(R.string.check_network)));

        shadowOf(network).setActiveNetworkInfo(online);
        // The failed state's first row holds the reload button. No messages were added for this
        // test's phone, so the retry should end in the empty state.
        list.getRecyclerView().getChildAt(0).findViewById(R.id.btn_reload).performClick();
        waitFor("the empty state", () -> shownText(list.getRecyclerView(), R.id.tv_content, "暂无数据"));
    }

    private static void scrollToEnd(RecyclerView recyclerView) {
        // A large distance means one call reaches the end, since RecyclerView stops scrolling at
        // its last row.
        recyclerView.scrollBy(0, 100000);
    }

    /**
     * Only attached child views are searched. contentEquals compares by characters, so a styled
     * CharSequence still matches plain text.
     */
    private static boolean shownText(RecyclerView recyclerView, int id, String text) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            TextView view = recyclerView.getChildAt(i).findViewById(id);
            if (view != null && text.contentEquals(view.getText())) return true;
        }
        return false;
    }
}
