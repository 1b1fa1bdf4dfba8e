/*
 * Runs the SMS-code account flows through the login screens against the test server: logging in
 * with a code, registering in two steps and then logging in with the new password, refusing a
 * phone that is already registered, and resetting a forgotten password. Codes are read back with
 * the base class's sms helper, so each test waits until a code exists before typing it. A wrong
 * code is tried first where the error toast is checked.
 */
package com.fenrevo.visualcelebration.ui.login;

import com.elvatra.mvpframework.X;
import com.fenrevo.visualcelebration.AppTestCase;
import com.fenrevo.visualcelebration.R;

import org.junit.Test;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SMS login, registration and password reset, each from the login screens. */
public class SmsAccountTest extends AppTestCase {

    @Test
    public void logsInWithAnSmsCode() {
        LoginByPasswordActivity password = open(LoginByPasswordActivity.class);
        click(password, R.id.tv_bySms);
        LoginBySmsActivity sms = next(password, LoginBySmsActivity.class);
        type(sms, R.id.et_mobile, "13800000004");
        click(sms, R.id.tv_sms);
        waitForToast("验证码已发送"); // the code is sent, and its toast can no longer cover the next one
        // A three-digit code cannot match, so this login must be refused with the toast below.
        type(sms, R.id.et_sms, "123");
        click(sms, R.id.tv_login);
        waitForToast("请输入正确的验证码");
        type(sms, R.id.et_sms, sms("13800000004", "1"));
        click(sms, R.id.tv_login);
        waitFor("the login", () -> X.user().isLogin());
        assertEquals("13800000004", UserInfoUtils.getUserInfo().getPhone());
    }

    @Test
    public void registersThenLogsInWithTheNewAccount() {
        LoginChooseActivity choose = open(LoginChooseActivity.class);
        click(choose, R.id.tv_registered);
        LoginRegisteredActivity form = next(choose, LoginRegisteredActivity.class);
        type(form, R.id.et_mobile, "13900000201");
        type(form, R.id.et_password, "abc123");
        click(form, R.id.tv_next);
        waitForToast("请先勾选协议");
        // Without the agreement ticked the form stays put. Only after the tick does the next tap
        // open the SMS step.
        click(form, R.id.cb_check);
        click(form, R.id.tv_next);
        LoginRegisteredSmsActivity step2 = next(form, LoginRegisteredSmsActivity.class);
        click(step2, R.id.tv_sms);
        // The code is read only once it has been sent; otherwise sms() would give null and null
        // would be typed.
        waitFor("the code", () -> sms("13900000201", null) != null);
        type(step2, R.id.et_sms, sms("13900000201", null));
        click(step2, R.id.tv_finish);
        // After finishing, the flow lands back on the choice screen, not on the password login.
        next(step2, LoginChooseActivity.class);
        assertEquals("closes the form and the login screen below", 1002, shadowOf(step2).getResultCode());

        LoginByPasswordActivity login = open(LoginByPasswordActivity.class);
        type(login, R.id.et_mobile, "13900000201");
        type(login, R.id.et_password, "abc123");
        click(login, R.id.tv_login);
        waitFor("the login", () -> X.user().isLogin());
    }

    @Test
    public void aUsedPhoneCannotRegisterAgain() {
        // Starting the SMS step directly, with the extras the form would pass, skips the form.
        // PHONE is an account that already exists.
        LoginRegisteredSmsActivity step2 = open(LoginRegisteredSmsActivity.class, new android.content.Intent()
                .putExtra("MOBILE", PHONE).putExtra("PASSWORD", "abc123"));
        click(step2, R.id.tv_sms);
        waitFor("the code", () -> sms(PHONE, null) != null);
        type(step2, R.id.et_sms, sms(PHONE, null));
        click(step2, R.id.tv_finish);
        waitForToast("该手机号已注册");
    }

    @Test
    public void resetsAForgottenPassword() {
        registerAndLogin("13900000202");
        // Clearing the user info logs out on this device only, so the account still exists for the
        // reset.
        X.user().setUserInfo(null);
        LoginByPasswordActivity login = open(LoginByPasswordActivity.class);
        click(login, R.id.tv_forget);
        LoginForgetPasswordSmsActivity step1 = next(login, LoginForgetPasswordSmsActivity.class);
        type(step1, R.id.et_mobile, "13900000202");
        click(step1, R.id.tv_sms);
        waitFor("the code", () -> sms("13900000202", null) != null);
        // Picks a code sure to differ from the real one: "1111" when the real code is "0000", else
        // "0000".
        type(step1, R.id.et_sms, "0000".equals(sms("13900000202", null)) ? "1111" : "0000");
        click(step1, R.id.tv_next);
        waitForToast("验证码错误或已过期");
        // The real code must still be accepted after the failed try above.
        type(step1, R.id.et_sms, sms("13900000202", null));
        click(step1, R.id.tv_next);
        LoginForgetPasswordSetActivity step2 = next(step1, LoginForgetPasswordSetActivity.class);
        type(step2, R.id.et_password, "newpass1");
        type(step2, R.id.et_passwordAgain, "newpass1");
        click(step2, R.id.tv_finish);
        next(step2, LoginChooseActivity.class);

        LoginByPasswordActivity again = open(LoginByPasswordActivity.class);
        type(again, R.id.et_mobile, "13900000202");
        type(again, R.id.et_password, "newpass1");
        click(again, R.id.tv_login);
        // A login with the new password shows the reset reached the server.
        waitFor("the login with the new password", () -> X.user().isLogin());
        assertTrue(X.user().getUserInfo().getToken().length() > 0);
    }
}
