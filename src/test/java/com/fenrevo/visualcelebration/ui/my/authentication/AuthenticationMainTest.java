/*
 * Moves a fresh user's real-name state through three values with review, and checks that the
 * centre refuses a different gated entry at each stage with a toast. At the last stage it also
 * checks that the tap started no screen.
 */
package com.fenrevo.visualcelebration.ui.my.authentication;

import com.fenrevo.visualcelebration.R;

import org.junit.Test;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The centre's gate for anchor, store and official verification: real name first. */
public class AuthenticationMainTest extends AuthTestCase {

    @Test
    public void asksForTheRealNameFirst() {
        String phone = newUser().getPhone();
        AuthenticationMainActivity centre = open(AuthenticationMainActivity.class);
        assertState("去认证", centre, R.id.tv_isverfy);
        click(centre, R.id.relat_zb);
        waitForToast("请先实名认证");

        // After review sets real to "1", a reopened centre shows 审核中. The shop entry is still
        // refused with the same toast as before.
        review(phone, "real", "1");
        centre = open(AuthenticationMainActivity.class);
        assertState("审核中", centre, R.id.tv_isverfy);
        click(centre, R.id.relat_rz);
        waitForToast("请先实名认证");

        // After the refusal the toast changes from asking for the real name first to asking for it
        // again. The assertNull checks that the official entry opened nothing.
        review(phone, "real", "3");
        centre = open(AuthenticationMainActivity.class);
        assertState("已拒绝", centre, R.id.tv_isverfy);
        click(centre, R.id.relat_gf);
        waitForToast("请重新实名认证");
        assertNull(shadowOf(centre).getNextStartedActivity());
    }
}
