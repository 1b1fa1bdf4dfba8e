/*
 * Drives the launcher screen through three starts in one test. Refusing the consent dialog
 * finishes the screen. A second start follows both document links inside the dialog's text and
 * then agrees, which leads to the login choice. A logged-in third start shows no dialog and goes
 * to the main screen. The private helpers do the supporting steps: they start the app through the
 * package's launcher intent, check that the dialog on show is the consent prompt, and click a link
 * span by its words.
 */
package com.fenrevo.visualcelebration.ui.guide;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.fenrevo.visualcelebration.AppTestCase;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.login.LoginChooseActivity;
import com.fenrevo.visualcelebration.ui.main.MainActivity;
import com.renvaren.base.ui.loadWeb.LoadWebActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher asks for privacy consent on the first start, then opens the login choice, or the main screen when logged in. */
public class GuideActivityTest extends AppTestCase {

    @Test
    public void consentOnFirstStartThenLoginChoiceOrMainScreen() {
        GuideActivity guide = launch();
        privacyDialog().findViewById(R.id.fw_b_tv_left).performClick(); // 不同意并退出
        assertTrue(guide.isFinishing());

        guide = launch();
        Dialog dialog = privacyDialog();
        TextView content = dialog.findViewById(R.id.fw_b_tv_content);
        link(content, "《隐私政策》");
        assertEquals("隐私政策", next(guide, LoadWebActivity.class).getIntent().getStringExtra("title"));
        link(content, "《注册协议》");
        assertEquals("注册协议", next(guide, LoadWebActivity.class).getIntent().getStringExtra("title"));
        dialog.findViewById(R.id.fw_b_tv_right).performClick(); // 同意
        next(guide, LoginChooseActivity.class);
        // Agreeing with no user logged in opens the login choice, and the launcher screen finishes
        // itself behind it.
        assertTrue(guide.isFinishing());

        // The consent given during the second start is expected to persist, so after logging in
        // the next start must skip the dialog.
        loginAs(PHONE);
        guide = launch();
        assertNull("consent is asked once", ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    /** A new start from the launcher, 2 s on. */
    private static GuideActivity launch() {
        // The shadow dialog record is cleared first so that getLatestDialog only sees a dialog
        // shown by this start; that is what lets the third start assert null.
        ShadowDialog.reset();
        Intent start = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // Checks that the manifest's launcher entry names GuideActivity, so the test starts the
        // screen the way the system would.
        assertEquals(GuideActivity.class.getName(), start.getComponent().getClassName());
        GuideActivity guide = open(GuideActivity.class, start);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return guide;
    }

    private static Dialog privacyDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("温馨提示", ((TextView) dialog.findViewById(R.id.fw_b_tv_title)).getText().toString());
        return dialog;
    }

    private static void link(TextView content, String text) {
        Spanned s = (Spanned) content.getText();
        int at = s.toString().indexOf(text);
        // Takes the first clickable span overlapping the first occurrence of the phrase (brackets
        // included) and calls its onClick with the text view, as a tap on that link would.
        s.getSpans(at, at + text.length(), ClickableSpan.class)[0].onClick(content);
    }
}
