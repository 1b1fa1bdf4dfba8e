/*
 * Keeps the push alias in step with login. The login screen deletes the alias and the main screen
 * sets it to the uid, both through the application context and the same task id.
 */
package com.fenrevo.visualcelebration.utils;

import android.content.Context;

import com.elvatra.mvpframework.X;
import com.fenrevo.visualcelebration.context.MyContext;

import cn.jpush.android.api.JPushInterface;

/**
 * 推送别名：登录后用用户id，登录前清除
 */
public class JPushInterfaceUtils {

    /**
     * 登录页：清除别名，不再收到上一个用户的推送
     */
    public static void resetByLoginBefore(Context context) {
        JPushInterface.deleteAlias(context.getApplicationContext(), MyContext.JPushAliasTaskId);
    }

    /**
     * 首页：别名设为当前用户id
     */
    public static void resetByMain(Context context) {
        // When no user is logged in, the alias is left unchanged.
        if (X.user().isLogin()) {
            JPushInterface.setAlias(context.getApplicationContext(), MyContext.JPushAliasTaskId, X.user().getUserInfo().getUid());
        }
    }
}
