/*
 * Checks the main screen's shell: tab switching and the back-press toast, the grey overlay turned
 * on by a server setting, the gates a visitor meets, the registration agreement page, logging out
 * through the settings dialog, and which chat screen a message notification opens. The server
 * setting is changed only through hook and is put back in a finally block.
 */
package com.fenrevo.visualcelebration.ui.main;

import android.app.Dialog;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.elvatra.mvpframework.X;
import com.fenrevo.visualcelebration.AppTestCase;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.login.LoginChooseActivity;
import com.fenrevo.visualcelebration.ui.login.LoginRegisteredActivity;
import com.fenrevo.visualcelebration.ui.login.XieYiActivity;
import com.fenrevo.visualcelebration.ui.message.chat.HxNewChatActivity;
import com.fenrevo.visualcelebration.ui.message.chat.HxNewChatGroupActivity;
import com.fenrevo.visualcelebration.ui.mine.set.SetActivity;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;
import com.hyphenate.chat.EMMessage;
import com.renvaren.utils.HXNewUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Visitor, agreements, log out, the main screen's tabs, chat notifications set up by MyApp. */
public class MainShellTest extends AppTestCase {

    @Test
    public void theMainScreenOpensEachTab() {
        loginAs(PHONE);
        MainActivity main = open(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.mViewPager);
        int[] tabs = {R.id.ll_dynamic, R.id.ll_square, R.id.ll_live, R.id.ll_message, R.id.ll_mine};
        // Going from the last tab to the first, each click moves the pager away from its current
        // page, so each tab's index i is really checked.
        for (int i = tabs.length - 1; i >= 0; i--) {
            click(main, tabs[i]);
            assertEquals(i, pager.getCurrentItem());
        }
        main.onBackPressed();
        // The first back press only warns and must leave the screen open.
        waitForToast("再按一次退出");
        assertFalse(main.isFinishing());
    }

    @Test
    public void theServersColourModeGreysTheScreen() {
        loginAs(PHONE);
        java.util.Map<String, String> setting = new java.util.HashMap<>();
        setting.put("key", "colorMode");
        setting.put("value", "1");
        // Turns the server's colour setting on before the screen opens, so the screen meets it
        // while starting.
        hook("stub/setting", setting);
        try {
            MainActivity main = open(MainActivity.class);
            waitFor("the grey overlay", () -> main.findViewById(R.id.trsLayout).getVisibility() == android.view.View.VISIBLE);
        } finally {
            // Put back to "0" even when the wait fails, so the setting does not grey the screens
            // of later tests.
            setting.put("value", "0");
            hook("stub/setting", setting);
        }
    }

    @Test
    public void aVisitorBrowsesButIsAskedToLogInForTheGatedTabs() {
        LoginChooseActivity choose = open(LoginChooseActivity.class);
        click(choose, R.id.tv_visitor);
        MainActivity main = next(choose, MainActivity.class);
        assertTrue(UserInfoUtils.getUserInfo().isVisitor());
        click(main, R.id.ll_square);
        click(main, R.id.ll_mine);
        // The visitor may open the square tab, page 1, but a tap on the mine tab leaves the pager
        // there and shows a login prompt instead.
        assertEquals("the mine tab stays closed", 1, ((ViewPager) main.findViewById(R.id.mViewPager)).getCurrentItem());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(prompt);
        assertTrue(prompt.isShowing());
    }

    @Test
    public void readsTheRegistrationAgreement() {
        LoginRegisteredActivity register = open(LoginRegisteredActivity.class);
        click(register, R.id.tv_xieyi);
        XieYiActivity agreement = next(register, XieYiActivity.class);
        WebView page = agreement.findViewById(R.id.tvmsg);
        // The agreement arrives as HTML loaded with a base URL, so the test waits for that call
        // and then checks its text.
        waitFor("the agreement", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null
                && shadowOf(page).getLastLoadDataWithBaseURL().data.contains("欢迎注册"));
    }

    @Test
    public void logsOutAfterConfirming() {
        loginAs(PHONE);
        SetActivity settings = open(SetActivity.class);
        click(settings, R.id.tv_login);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Only the dialog's submit button logs out; the tap on tv_login just asks.
        confirm.findViewById(R.id.submit).performClick();
        next(settings, LoginChooseActivity.class);
        assertFalse(X.user().isLogin());
    }

    @Test
    public void chatNotificationsOpenTheAppsChatScreens() {
        // Builds messages locally without sending them, and only the chat type tells the two
        // apart. The helper must map a single chat to HxNewChatActivity and a group chat to
        // HxNewChatGroupActivity.
        EMMessage single = EMMessage.createTextSendMessage("你好", "someone");
        EMMessage group = EMMessage.createTextSendMessage("大家好", "g1");
        group.setChatType(EMMessage.ChatType.GroupChat);
        assertSame(HxNewChatActivity.class, HXNewUtils.getClassByNotification(single));
        assertSame(HxNewChatGroupActivity.class, HXNewUtils.getClassByNotification(group));
    }
}
