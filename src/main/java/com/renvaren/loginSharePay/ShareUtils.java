/*
 * Single entry point for sharing a link card (title, text, target url and thumbnail url) to QQ,
 * QZone or WeChat. Each method forwards the same arguments to QQUtils or WeChatUtils. The methods
 * return nothing; on QQ, success or failure only shows up as a toast raised inside QQUtils.
 */
package com.renvaren.loginSharePay;

import android.app.Activity;

import com.renvaren.loginSharePay.qq.QQUtils;
import com.renvaren.loginSharePay.wechat.WeChatUtils;

public class ShareUtils {

    /**
     * 分享到QQ好友
     */
    public static void shareToQQ(Activity activity, String title, String content, String url, String thumbUrl) {
        QQUtils.share(activity, false, title, content, url, thumbUrl);
    }

    /**
     * 分享到QQ空间
     */
    public static void shareToQZone(Activity activity, String title, String content, String url, String thumbUrl) {
        QQUtils.share(activity, true, title, content, url, thumbUrl);
    }

    /**
     * 分享到微信好友
     */
    public static void shareToWeChat(Activity activity, String title, String content, String url, String thumbUrl) {
        WeChatUtils.shareToWeChat(activity, title, content, url, thumbUrl);
    }

    /**
     * 分享到微信朋友圈
     */
    public static void shareToWeChatFriend(Activity activity, String title, String content, String url, String thumbUrl) {
        WeChatUtils.shareToWeChatFriend(activity, title, content, url, thumbUrl);
    }
}
