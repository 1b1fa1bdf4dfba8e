/*
 * Static entry point that forwards a QQ or WeChat login request, with the calling activity, to the
 * matching platform helper.
 */
package com.renvaren.loginSharePay;

import android.app.Activity;

import com.renvaren.loginSharePay.qq.QQUtils;
import com.renvaren.loginSharePay.wechat.WeChatUtils;

public class LoginUtils {

    /**
     * QQ登录
     */
    public static void loginQQ(Activity activity) {
        QQUtils.loginQQ(activity);
    }

    /**
     * 微信登录
     */
    public static void loginWeChat(Activity activity) {
        WeChatUtils.loginWeChat(activity);
    }
}
