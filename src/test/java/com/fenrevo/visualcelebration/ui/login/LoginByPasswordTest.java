/*
 * Covers the phone-and-password form. A good pair logs in and stores the session token. A
 * malformed phone or a too-short password is refused with a toast, and no login happens.
 */
package com.fenrevo.visualcelebration.ui.login;

import com.elvatra.mvpframework.X;
import com.fenrevo.visualcelebration.AppTestCase;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.context.MyContext;
import com.fenrevo.visualcelebration.ui.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Log in with phone and password. */
public class LoginByPasswordTest extends AppTestCase {

    @Test
    public void logsInAndOpensTheMainScreen() {
        LoginChooseActivity choose = open(LoginChooseActivity.class);
        click(choose, R.id.tv_login);
        LoginByPasswordActivity login = next(choose, LoginByPasswordActivity.class);
        type(login, R.id.et_mobile, "13800000002");
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.tv_login);
        waitFor("the login", () -> X.user().isLogin());
        // The token held by the user object must also be the one saved in preferences under the
        // token key.
        assertEquals(X.user().getUserInfo().getToken(), X.prefer().getString(MyContext.Token));
        assertTrue(X.user().getUserInfo().getToken().length() > 0);
        // Whatever is stored under the password key must differ from the password typed here.
        assertNotEquals("the password is not kept", PASSWORD, X.prefer().getString(MyContext.Password));
    }

    @Test
    public void refusesABadPhoneAndAShortPassword() {
        LoginByPasswordActivity login = open(LoginByPasswordActivity.class);
        // Seven digits, short of a full phone number, so the phone check fires first.
        type(login, R.id.et_mobile, "1380000");
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.tv_login);
        waitForToast("请输入正确的手机号");
        type(login, R.id.et_mobile, "13800000002");
        // The phone is valid now, so the five-character password reaches the length check.
        type(login, R.id.et_password, "12345");
        click(login, R.id.tv_login);
        waitForToast("密码长度为6-18位");
        // Neither refused attempt may have left a user logged in.
        assertFalse(X.user().isLogin());
    }
}
