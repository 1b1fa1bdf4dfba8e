/*
 * Drives real screens against the app server's answers. A user whose stored token is swapped for a
 * revoked one is sent to the login choice screen with a toast and is logged out. A wrong password
 * brings up the server's message as a toast and leaves the user logged out.
 */
package com.elvatra.mvpframework.http;

import com.elvatra.mvpframework.X;
import com.fenrevo.visualcelebration.AppTestCase;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.UserInfoEntity;
import com.fenrevo.visualcelebration.ui.login.LoginByPasswordActivity;
import com.fenrevo.visualcelebration.ui.login.LoginChooseActivity;
import com.fenrevo.visualcelebration.ui.mine.Care.CareActivity;

import org.junit.Test;

import static org.junit.Assert.assertFalse;

/** Answers of the app's server as the screens receive them through BaseApi. */
public class BaseApiTest extends AppTestCase {

    @Test
    public void aRevokedTokenLogsOutAndOpensTheLoginScreen() {
        UserInfoEntity user = loginAs("13800000003");
        // Only the stored token changes, so the user still counts as logged in until a request
        // made by the opened screen is refused.
        user.setToken("revoked");
        X.user().setUserInfo(user);
        CareActivity screen = open(CareActivity.class);
        next(screen, LoginChooseActivity.class);
        waitForToast("请重新登录");
        assertFalse(X.user().isLogin());
    }

    @Test
    public void aRefusalReachesTheCallerWithTheServersMessage() {
        LoginByPasswordActivity login = open(LoginByPasswordActivity.class);
        type(login, R.id.et_mobile, "13800000003");
        type(login, R.id.et_password, "654321");
        click(login, R.id.tv_login);
        waitForToast("账号或密码错误");
        assertFalse(X.user().isLogin());
    }
}
