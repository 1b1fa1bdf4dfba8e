/*
 * Edits each profile field, starting from the mine tab's avatar. It uploads a picked image, sets
 * the nickname and signature, and picks a sex, a birthday, a star sign and a city, with a future
 * birthday refused first. It then saves and reads the profile back from the server. Dialogs are
 * reached through Robolectric's latest-dialog shadow, so each step acts on the dialog that the
 * click just before it opened.
 */
package com.fenrevo.visualcelebration.ui.mine.myPersonMsg;

import android.app.AlertDialog;
import android.widget.DatePicker;

import com.elvatra.mvpframework.http.BaseApi;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.model.UserInfoEntity;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.main.mine.MineTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** View and edit my profile. */
public class MyPersonMsgTest extends MineTestCase {

    @Test
    public void editsTheProfileFromTheMineTab() throws Exception {
        String phone = newUser().getPhone();
        openMine();
        MyPersonMsgActivity msg = tap(R.id.pic_head, MyPersonMsgActivity.class);
        // For a new user the name field shows the phone number.
        assertEquals(phone, text(msg, R.id.edit_name));
        click(msg, R.id.pic_head);
        answerPicker(msg, "avatar.png");
        // The wait ends when the latest dialog, which is shown during the upload, stops showing.
        waitFor("the avatar upload", () -> !ShadowDialog.getLatestDialog().isShowing());
        type(msg, R.id.ed_nikename, "新名字");
        type(msg, R.id.ed_sing, "你好");
        click(msg, R.id.tv_sex);
        dialogText("女").performClick();
        click(msg, R.id.tv_day);
        DatePicker date = ShadowDialog.getLatestDialog().findViewById(R.id.fw_b_date_picker);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The first of January of next year is always after today, so it triggers the refusal.
        date.updateDate(year + 1, 0, 1);
        dialogText("确定").performClick();
        waitForToast("生日只能选择今日之前的时间");
        // DatePicker months count from zero, so month 4 is May and the field reads 1990-05-01.
        date.updateDate(1990, 4, 1);
        dialogText("确定").performClick();
        assertEquals("1990-05-01", text(msg, R.id.tv_day).trim());
        click(msg, R.id.tv_xingzuo);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals("金牛座", text(msg, R.id.tv_xingzuo));
        click(msg, R.id.tv_city);
        AlertDialog city = (AlertDialog) ShadowDialog.getLatestDialog();
        city.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The city text is checked only after the main looper has run its pending work.
        ShadowLooper.idleMainLooper();
        assertEquals("北京市北京市东城区", text(msg, R.id.tv_city));
        click(msg, R.id.tv_ok);
        waitFor("the screen to close", msg::isFinishing);
        UserInfoEntity saved = BaseApi.createApi_1(Api.class).personIndex().blockingFirst().getData();
        assertEquals("新名字", saved.getNickname());
        // Picking 女 is stored as sex "2", and the birthday gains a midnight time when saved.
        assertEquals("2", saved.getSex());
        assertEquals("1990-05-01 00:00:00", saved.getBirthday());
        assertEquals("金牛座", saved.getConstellation());
        assertEquals("北京市北京市东城区", saved.getCity());
        assertEquals("你好", saved.getSignature());
        assertTrue(saved.getHeadImg().contains("/files/"));
    }
}
