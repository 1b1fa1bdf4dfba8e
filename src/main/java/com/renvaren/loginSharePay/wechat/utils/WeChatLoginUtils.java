/*
 * Registers the app ID with the SDK and, if that succeeds, sends an authorization request for the
 * snsapi_userinfo scope; a failed registration only logs and shows a toast. The state field is the
 * current time in milliseconds as text.
 */
package com.renvaren.loginSharePay.wechat.utils;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录
 */
public class WeChatLoginUtils {

    public static void loginWeChat(Activity activity, String WX_APP_ID) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, WX_APP_ID);
        if (!wxApi.registerApp(WX_APP_ID)) {
            Log.e("MSDY", "发起微信登录失败");
            Toast.makeText(activity, "发起微信登录失败", Toast.LENGTH_SHORT).show();
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = System.currentTimeMillis() + "";
        wxApi.sendReq(req);
    }
}
