package com.fenrevo.visualcelebration.ui.login;

import com.elvatra.mvpframework.X;
import com.fenrevo.visualcelebration.AppTestCase;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.UserInfoEntity;
import com.renvaren.loginSharePay.type.PlatformType;
import com.renvaren.loginSharePay.type.StateType;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** J6: WeChat login (its app is absent here), then binding a phone once WeChat has answered. */
public class ThirdPartyLoginTest extends AppTestCase {

    @Test
    public void bindsAPhoneToAWeChatAccountAndLogsIn() {
        LoginChooseActivity choose = open(LoginChooseActivity.class);
        click(choose, R.id.tv_loginByWechat);
        waitForToast("发起微信登录失败");

        // What WXEntryActivity posts once WeChat has answered with the user's profile.
        com.renvaren.loginSharePay.entity.UserInfoEntity weChatUser = new com.renvaren.loginSharePay.entity.UserInfoEntity();
        weChatUser.setPlatformType(PlatformType.WeChat);
        weChatUser.setStateType(StateType.SUCCESS);
        weChatUser.setOpenId("wx-open-13900000301");
        weChatUser.setUserName("微信昵称");
        EventBus.getDefault().post(weChatUser);
        BindMobleWechart bind = next(choose, BindMobleWechart.class);

        type(bind, R.id.et_mobile, "1390000030");
        click(bind, R.id.tv_sms);
        waitForToast("请输入正确的手机号");
        type(bind, R.id.et_mobile, "13900000301");
        click(bind, R.id.tv_sms);
        waitFor("the code", () -> sms("13900000301", "61") != null);
        type(bind, R.id.et_sms, sms("13900000301", "61"));
        click(bind, R.id.tv_finish);
        next(bind, LoginAddAttentionActivity.class);
        UserInfoEntity user = (UserInfoEntity) X.user().getUserInfo();
        assertEquals("13900000301", user.getPhone());
        assertEquals("微信昵称", user.getNickname());
    }
}
