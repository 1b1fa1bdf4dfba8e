/*
 * Walks the event publishing form opened from the feed's camera menu. The form is submitted after
 * each field so that validation reports the first missing or wrong field in turn: title, address,
 * person count, start time, then pictures. The address comes from the map search screen, which
 * closes once a place is picked, and times come from a date-and-time dialog driven by pickTime.
 * After publishing, the feed moves to the event channel. The stored post is then read back to
 * check its type, count, time and address, and how the body picture and grid pictures are stored.
 */
package com.fenrevo.visualcelebration.ui.dynamic.publishJchd;

import android.app.Dialog;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.dynamic.ArticleEntity;
import com.fenrevo.visualcelebration.ui.main.MainActivity;
import com.fenrevo.visualcelebration.ui.main.dynamic.DynamicFragment;
import com.fenrevo.visualcelebration.ui.main.dynamic.FeedTestCase;
import com.fenrevo.visualcelebration.ui.map.baidu.selectPoint.SelectPointActivity;
import com.renvaren.base.view.MyViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Publish an event with a place picked on the map, times, a rich body and pictures. */
public class PublishJchdTest extends FeedTestCase {

    @Test
    public void publishesAnEvent() throws Exception {
        loginAs("13800000002");
        MainActivity main = open(MainActivity.class);
        DynamicFragment feed = feed(main);
        feed.getView().findViewById(R.id.iv_camera).performClick();
        // ll_5 in the camera popup opens the event form.
        popup().findViewById(R.id.ll_5).performClick();
        PublishJchdActivity form = next(main, PublishJchdActivity.class);
        click(form, R.id.tv_ok);
        waitForToast("请输入活动标题");
        type(form, R.id.edit_title, "J21 读书会");
        click(form, R.id.tv_ok);
        waitForToast("请输入地址");

        click(form, R.id.tv_address);
        SelectPointActivity map = next(form, SelectPointActivity.class);
        type(map, R.id.edit_key, "图书馆");
        waitForText(map, "渝北第二图书馆");
        tapRow(root(map), "渝北第二图书馆");
        // The picked place's street address is written back into the form's address row, and the
        // map screen finishes.
        waitFor("the place", () -> ((TextView) form.findViewById(R.id.tv_address)).getText().toString().contains("松石大道88号"));
        assertTrue(map.isFinishing());

        // A count of 0 is refused; 30 passes and moves validation on to the start time.
        type(form, R.id.edit_num, "0");
        click(form, R.id.tv_ok);
        waitForToast("请输入正确的活动人数");
        type(form, R.id.edit_num, "30");
        click(form, R.id.tv_ok);
        waitForToast("请选择开始时间");

        // A start in 2020 is in the past and is refused, while the dialog stays open and is
        // dismissed here by hand.
        pickTime(form, R.id.tv_time_start, 2020, 10);
        waitForToast("不能选择过去的时间");
        ShadowDialog.getLatestDialog().dismiss();
        // The 18:00 end is set first, so a 19:00 start on the same day trips the start-before-end
        // check.
        pickTime(form, R.id.tv_time_end, 2031, 18);
        pickTime(form, R.id.tv_time_start, 2031, 19);
        waitForToast("开始时间需小于结束时间");
        ShadowDialog.getLatestDialog().dismiss();
        pickTime(form, R.id.tv_time_start, 2031, 9);
        // The row shows the picked time without seconds, while the stored start time checked below
        // carries ":00" seconds.
        assertEquals("2031-06-01 09:00", ((TextView) form.findViewById(R.id.tv_time_start)).getText().toString());

        type(form, R.id.richEditText, "一起来读书，");
        // This picture goes into the rich body, not the post's picture grid, so the next submit
        // still asks for event pictures.
        click(form, R.id.tv_addImg);
        answerPicker(form, "shelf.png");
        click(form, R.id.tv_ok);
        waitForToast("请添加活动图片");
        Thread.sleep(1000); // the picture selector ignores a second opening within a moment of the first
        // The grid's "+" cell adds the post picture that validation asked for.
        clickText(form.findViewById(R.id.selectImageView), "+");
        answerPicker(form, "hall.png");
        click(form, R.id.tv_ok);
        waitForToast("发布成功");
        MyViewPager pages = feed.getView().findViewById(R.id.vp_dynamic);
        // After publishing, the feed pager moves to page 5, the 精彩活动 channel.
        waitFor("the 精彩活动 channel", () -> pages.getCurrentItem() == 5);

        ArticleEntity event = find("J21 读书会");
        assertEquals("activity", event.getType());
        assertEquals("30", event.getPersons());
        assertEquals("2031-06-01 09:00:00", event.getStartTime());
        assertTrue(event.getAddress(), event.getAddress().contains("松石大道88号"));
        // the body keeps its inline picture, the post's pictures are the grid's
        assertEquals(1, event.getDescribe().split(",").length);
        assertTrue(event.getContent(), event.getContent().contains("一起来读书") && event.getContent().contains("<img"));
    }

    /** Taps the time row and picks 1 June of that year at that hour in the time dialog. */
    private static void pickTime(PublishJchdActivity form, int row, int year, int hour) {
        click(form, row);
        // The dialog opened by the tap is the latest one. updateDate takes a zero-based month, so
        // 5 is June, and with minute 0 this yields the 2031-06-01 09:00 checked above.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.fw_b_date_picker)).updateDate(year, 5, 1);
        ((TimePicker) dialog.findViewById(R.id.fw_b_time_picker)).setHour(hour);
        ((TimePicker) dialog.findViewById(R.id.fw_b_time_picker)).setMinute(0);
        // fw_b_tv_right confirms the choice, and the form then checks it, toasting a past or
        // out-of-order time.
        dialog.findViewById(R.id.fw_b_tv_right).performClick();
    }
}
