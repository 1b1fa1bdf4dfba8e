/*
 * Static entry points that fill in MSDYLoginSharePayModule.WECHAT_APP_ID and the target scene,
 * then delegate to the pay, share and login helpers. Methods without Friend in their name share to
 * WXSceneSession, the Friend variants to WXSceneTimeline; the forms taking title, content, url and
 * thumbUrl send a webpage card, the single-path forms send an image. Pay calls take the order as a
 * string or a WeXinEntity and add no app ID here.
 */
package com.renvaren.loginSharePay.wechat;

import android.app.Activity;

import com.renvaren.loginSharePay.MSDYLoginSharePayModule;
import com.renvaren.loginSharePay.entity.WeXinEntity;
import com.renvaren.loginSharePay.wechat.utils.WeChatLoginUtils;
import com.renvaren.loginSharePay.wechat.utils.WeChatPayUtils;
import com.renvaren.loginSharePay.wechat.utils.WeChatShareUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class WeChatUtils {

    public static void weChatPay(Activity context, String payInfo) {
        WeChatPayUtils.weChatPay(context, payInfo);
    }

    public static void weChatPay(Activity context, WeXinEntity payInfo) {
        WeChatPayUtils.weChatPay(context, payInfo);
    }

    /**
     * Arguments pass through unchanged; WeChatShareUtils downloads thumbUrl when it is an http
     * address and trims content.
     */
    public static void shareToWeChat(Activity activity, String title, String content, String url, String thumbUrl) {
        WeChatShareUtils.startShare(activity, MSDYLoginSharePayModule.WECHAT_APP_ID, SendMessageToWX.Req.WXSceneSession, title, content, url, thumbUrl);
    }

    public static void shareToWeChatFriend(Activity activity, String title, String content, String url, String thumbUrl) {
        WeChatShareUtils.startShare(activity, MSDYLoginSharePayModule.WECHAT_APP_ID, SendMessageToWX.Req.WXSceneTimeline, title, content, url, thumbUrl);
    }

    public static void shareImageToWeChat(Activity activity, String path) {
        WeChatShareUtils.startShare(activity, MSDYLoginSharePayModule.WECHAT_APP_ID, SendMessageToWX.Req.WXSceneSession, path);
    }

    public static void shareImageToWeChatFriend(Activity activity, String path) {
        WeChatShareUtils.startShare(activity, MSDYLoginSharePayModule.WECHAT_APP_ID, SendMessageToWX.Req.WXSceneTimeline, path);
    }

    public static void loginWeChat(Activity context) {
        WeChatLoginUtils.loginWeChat(context, MSDYLoginSharePayModule.WECHAT_APP_ID);
    }
}
