/*
 * Checks an organiser's view of their own events. One account publishes an event, and a second
 * account signs up two people with a note. The organiser then opens Mine › 我的活动 from the main
 * screen and sees the event with its sign-up count. Last, the organiser opens the list of people
 * who signed up.
 */
package com.fenrevo.visualcelebration.ui.dynamic.myJchdList;

import androidx.fragment.app.Fragment;

import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.dynamic.myJchdListDetails.MyJchdListDetailsActivity;
import com.fenrevo.visualcelebration.ui.main.MainActivity;
import com.fenrevo.visualcelebration.ui.main.dynamic.FeedTestCase;
import com.fenrevo.visualcelebration.ui.main.mine.MineFragment;

import org.junit.Test;

/** My published events (Mine › 我的活动) and who signed up for one. */
public class MyJchdListTest extends FeedTestCase {

    @Test
    public void showsMyEventsAndTheirSignUps() {
        loginAs("13800000004");
        api().articleAdd("J26 插花课", null, "周六下午插花", "activity", "text", "0", "花市", null, "/files/f.png",
                "2031-08-01 14:00:00", "2031-08-01 16:00:00", "花市", "10", "29.56", "106.57", "29.56", "106.57",
                null, "13800000004", null).blockingFirst();
        String id = find("周六下午插花").getId();
        loginAs("13800000002");
        // Signing up "2" people is why the row below is expected to show 2人参加.
        api().activityAdd(id, "2", "小红", "13800000002", "带朋友来", "hong_wx").blockingFirst();

        loginAs("13800000004");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.ll_mine);
        // The Mine tab's fragment and its view may not exist right after the tap, so the test
        // polls until the 我的活动 row can be found.
        waitFor("the Mine tab", () -> mine(main) != null && mine(main).getView() != null
                && mine(main).getView().findViewById(R.id.relat_myActivity) != null);
        mine(main).getView().findViewById(R.id.relat_myActivity).performClick();
        MyJchdListActivity list = next(main, MyJchdListActivity.class);
        waitForText(list, "J26 插花课");
        waitForText(list, "2人参加");
        row(root(list), "J26 插花课").findViewById(R.id.tv_join_num).performClick();
        MyJchdListDetailsActivity signUps = next(list, MyJchdListDetailsActivity.class);
        waitForText(signUps, "小红");
        waitForText(signUps, "13800000002");
    }

    /**
     * Returns the first MineFragment among the main screen's fragments, or null while none has
     * been added.
     */
    private static Fragment mine(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return f;
        }
        return null;
    }
}
