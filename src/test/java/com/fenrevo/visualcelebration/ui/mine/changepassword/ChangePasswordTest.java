/*
 * Checks the password form's rules on length, matching, emptiness and special characters, then its
 * success path. A valid change logs the user out. The test then proves the change by logging in
 * through the API with the new password.
 */
package com.fenrevo.visualcelebration.ui.mine.changepassword;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.login.LoginChooseActivity;
import com.fenrevo.visualcelebration.ui.main.mine.MineTestCase;
import com.fenrevo.visualcelebration.ui.mine.set.SetActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Change the login password; the user is logged out and logs in with the new one. */
public class ChangePasswordTest extends MineTestCase {

    @Test
    public void changesThePasswordAndLogsOut() {
        String phone = newUser().getPhone();
        openMine();
        SetActivity set = tap(R.id.relat_loginout, SetActivity.class);
        click(set, R.id.relat_password);
        ChangePasswordActivity change = next(set, ChangePasswordActivity.class);
        // et_mobile holds the new password and et_password2 holds its confirmation. Five
        // characters fail the six-to-sixteen rule.
        type(change, R.id.et_mobile, "abc12");
        type(change, R.id.et_password2, "abc12");
        click(change, R.id.tv_finfish);
        waitForToast("密码为6到16位字母或者数字");
        // Six letters and digits pass the length rule, so the mismatch with abc124 is what gets
        // reported.
        type(change, R.id.et_mobile, "abc123");
        type(change, R.id.et_password2, "abc124");
        click(change, R.id.tv_finfish);
        waitForToast("两次输入不同，请再次确认");
        type(change, R.id.et_password2, "abc123");
        click(change, R.id.tv_finfish);
        next(change, LoginChooseActivity.class);
        assertFalse(X.user().isLogin());
        // A login by phone with the new password returns the same phone, which shows the server
        // stored the change and not only the screen.
        assertEquals(phone, BaseApi.createApi_1(Api.class).login(null, phone, "", "abc123").blockingFirst().getData().getPhone());
    }

    @Test
    public void refusesEmptyAndSpecialPasswords() {
        newUser();
        ChangePasswordActivity change = open(ChangePasswordActivity.class);
        click(change, R.id.tv_finfish);
        waitForToast("密码不能为空");
        // The @ is refused as a special symbol even though the length and the match both pass.
        type(change, R.id.et_mobile, "abc@123");
        type(change, R.id.et_password2, "abc@123");
        click(change, R.id.tv_finfish);
        waitForToast("密码不能为特殊符号");
    }
}
