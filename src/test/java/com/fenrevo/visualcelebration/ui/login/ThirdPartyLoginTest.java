package com.fenrevo.visualcelebration.ui.login;

import com.elvatra.mvpframework.X;
import com.fenrevo.visualcelebration.AppTestCase;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.UserInfoEntity;
import com.fenrevo.visualcelebration.ui.main.MainActivity;

import org.junit.Test;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

import static org.junit.Assert.assertEquals;

/** QQ login with the device's QQ account binds a phone the first time and logs straight in the next; WeChat's app is absent here. */
public class ThirdPartyLoginTest extends AppTestCase {

    @Test
    public void bindsAPhoneToTheQQAccountThenLogsStraightIn() {
        String phone = unusedPhone();
        System.setProperty("qq.openid", "qq-" + phone); // the device's QQ account (the QQ stand-in's setting)
        System.setProperty("qq.nickname", "QQ昵称");
        LoginChooseActivity choose = open(LoginChooseActivity.class);
        click(choose, R.id.tv_loginByWechat);
        waitForToast("发起微信登录失败");

        click(choose, R.id.tv_loginByQQ);
        BindMobleWechart bind = next(choose, BindMobleWechart.class);
        type(bind, R.id.et_mobile, phone.substring(1));
        click(bind, R.id.tv_sms);
        waitForToast("请输入正确的手机号");
        type(bind, R.id.et_mobile, phone);
        click(bind, R.id.tv_sms);
        waitFor("the code", () -> sms(phone, "62") != null);
        type(bind, R.id.et_sms, sms(phone, "62"));
        click(bind, R.id.tv_finish);
        next(bind, LoginAddAttentionActivity.class);
        UserInfoEntity user = UserInfoUtils.getUserInfo();
        assertEquals(phone, user.getPhone());
        assertEquals("QQ昵称", user.getNickname());

        landed(); // the first login's screens have loaded what they asked for with its token
        X.user().setUserInfo(null);
        click(choose, R.id.tv_loginByQQ);
        next(choose, MainActivity.class);
        assertEquals(phone, UserInfoUtils.getUserInfo().getPhone());
    }
}
