/*
 * Covers signing up for an event post. The first test has one account publish an event and another
 * sign up through the enroll form opened from the event's card in the 精彩活动 channel. It then checks
 * that a repeat sign-up by the same account is refused, and that a sign-up after a third account
 * fills the event is refused too, each with a toast. The second test clears the activity's static
 * itemData before opening it, so the screen starts without an event and must close itself.
 */
package com.fenrevo.visualcelebration.ui.dynamic.jchdEnroll;

import android.app.Dialog;

import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.main.MainActivity;
import com.fenrevo.visualcelebration.ui.main.dynamic.DynamicFragment;
import com.fenrevo.visualcelebration.ui.main.dynamic.FeedTestCase;
import com.fenrevo.visualcelebration.ui.main.dynamic.jchd.DynamicJchdFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Sign up for an event from its card; signing up twice and a full event are refused. */
public class JchdEnrollTest extends FeedTestCase {

    @Test
    public void signsUpOnceUntilTheEventIsFull() {
        loginAs("13800000004");
        // The event is created directly through the API as its organiser. blockingFirst waits for
        // the call, so the event exists before the viewer logs in and opens the feed.
        api().articleAdd("J25 夜跑", null, "沿江夜跑五公里", "activity", "text", "0", "江北嘴", null, "/files/run.png",
                "2031-07-01 19:00:00", "2031-07-01 21:00:00", "江北嘴", "2", "29.56", "106.57", "29.56", "106.57",
                null, "13800000004", null).blockingFirst();
        loginAs("13800000003");
        MainActivity main = open(MainActivity.class);
        DynamicFragment feed = feed(main);
        tapChannel(feed, "精彩活动");
        DynamicJchdFragment events = channel(feed, DynamicJchdFragment.class);
        waitForText(events, "J25 夜跑");
        row(events.getView(), "J25 夜跑").findViewById(R.id.tv_join).performClick();
        JchdEnrollActivity enroll = next(main, JchdEnrollActivity.class);
        type(enroll, R.id.edit_name, "阿杰");
        // A seven-digit phone number is refused with a toast before the valid number is typed and
        // the form is sent again.
        type(enroll, R.id.edit_phone, "1380000");
        type(enroll, R.id.edit_wx, "ajie_wx");
        type(enroll, R.id.edit_num, "1");
        click(enroll, R.id.tv_join);
        waitForToast("请输入正确的手机号");
        type(enroll, R.id.edit_phone, "13800000003");
        click(enroll, R.id.tv_join);
        // Success shows as a dialog rather than a toast, so the test polls for the latest dialog
        // containing 报名成功.
        waitFor("the sign-up", () -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "报名成功") != null);
        // Both joins and activityStatus read "1" after the one-person sign-up.
        assertEquals("1", find("沿江夜跑五公里").getJoins());
        assertEquals("1", find("沿江夜跑五公里").getActivityStatus());

        // Tapping the same card again as the same account is refused with a toast.
        row(events.getView(), "J25 夜跑").findViewById(R.id.tv_join).performClick();
        waitForToast("已报名");

        loginAs("13800000005");
        // A third account signs up one more person directly through the API, and the next tap
        // below must then report the event as full.
        api().activityAdd(find("沿江夜跑五公里").getId(), "1", "小王", "13800000005", null, "wang").blockingFirst();
        loginAs(PHONE);
        row(events.getView(), "J25 夜跑").findViewById(R.id.tv_join).performClick();
        waitForToast("活动已报满");
    }

    @Test
    public void aScreenRestoredWithoutItsEventCloses() {
        // As in a new process: the system restores the screen, and no event was handed over.
        ReflectionHelpers.setStaticField(JchdEnrollActivity.class, "itemData", null);
        // With itemData null, opening the screen must show 数据异常 and finish rather than display an
        // event.
        JchdEnrollActivity enroll = open(JchdEnrollActivity.class);
        waitForToast("数据异常");
        assertTrue(enroll.isFinishing());
    }
}
