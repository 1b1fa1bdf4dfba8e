/*
 * Sets the pay password from the settings. The phone is prefilled and a code is sent. A two-digit
 * code is refused once the six-digit entry is done. The right code finishes the screen and sets
 * the pay-password flag both locally and on the server. enterPassword opens the entry popup and
 * fills in its input.
 */
package com.fenrevo.visualcelebration.ui.mine.payPassword;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvatra.mvpframework.http.BaseApi;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.main.mine.MineTestCase;
import com.fenrevo.visualcelebration.ui.mine.set.SetActivity;

import org.junit.Test;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Set the pay password with an SMS code and the 6-digit entry. */
public class PayPasswordTest extends MineTestCase {

    @Test
    public void setsThePayPassword() {
        String phone = newUser().getPhone();
        openMine();
        SetActivity set = tap(R.id.relat_loginout, SetActivity.class);
        click(set, R.id.relat_change);
        PayPasswordActivity pay = next(set, PayPasswordActivity.class);
        assertEquals(phone, text(pay, R.id.et_mobile));
        click(pay, R.id.tv_sms);
        waitForToast("验证码已发送");
        type(pay, R.id.et_sms, "12");
        // The code's length is reported after the six digits go in, so the popup is filled before
        // the test waits for the toast.
        enterPassword(pay, "123456");
        waitForToast("验证码只能为4位");
        type(pay, R.id.et_sms, sms(phone, "8"));
        enterPassword(pay, "123456");
        waitFor("the pay password", pay::isFinishing);
        assertTrue(UserInfoUtils.getUserInfo().isPayPassWordState());
        assertTrue(BaseApi.createApi_1(Api.class).personIndex().blockingFirst().getData().isPayPassWordState());
    }

    private static void enterPassword(PayPasswordActivity pay, String password) {
        click(pay, R.id.tv_finfish);
        // The popup is the latest one Robolectric recorded for the app, which is the one the
        // tv_finfish click just opened.
        PopupWindow popup = org.robolectric.Shadows.shadowOf(app()).getLatestPopupWindow();
        ((TextView) popup.getContentView().findViewById(R.id.pwdInput)).setText(password);
    }
}
