/*
 * Walks the change-phone screen from the settings. A short number is refused before any code goes
 * out. A valid number gets an SMS code, and a three-digit code is refused. The right code binds
 * the number both in the local user info and on the server.
 */
package com.fenrevo.visualcelebration.ui.mine.changephone;

import com.elvatra.mvpframework.http.BaseApi;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.main.mine.MineTestCase;
import com.fenrevo.visualcelebration.ui.mine.set.SetActivity;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Change the bound phone from the settings. */
public class ChangePhoneTest extends MineTestCase {

    @Test
    public void bindsANewPhoneWithItsSmsCode() {
        // The new number is the user's own plus 500, for example 13900000000 becomes 13900000500,
        // so it differs from the current one.
        String phone = String.valueOf(Long.parseLong(newUser().getPhone()) + 500);
        openMine();
        SetActivity set = tap(R.id.relat_loginout, SetActivity.class);
        click(set, R.id.relat);
        ChangePhoneActivity change = next(set, ChangePhoneActivity.class);
        type(change, R.id.et_mobile, "1391234");
        click(change, R.id.tv_sms);
        waitForToast("请输入正确的手机号");
        type(change, R.id.et_mobile, phone);
        click(change, R.id.tv_sms);
        waitForToast("验证码已发送");
        type(change, R.id.et_sms, "123");
        click(change, R.id.tv_finfish);
        waitForToast("验证码只能为4位");
        type(change, R.id.et_sms, sms(phone, "7"));
        click(change, R.id.tv_finfish);
        waitFor("the new phone", change::isFinishing);
        // Both the cached user info and a fresh profile fetch must carry the new number.
        assertEquals(phone, UserInfoUtils.getUserInfo().getPhone());
        assertEquals(phone, BaseApi.createApi_1(Api.class).personIndex().blockingFirst().getData().getPhone());
    }
}
