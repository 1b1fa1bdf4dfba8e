/*
 * Starts a WeChat payment from either a JSON string or a filled WeXinEntity. The string form
 * parses the seven fields and hands off to the entity form, which registers the app id with the
 * WeChat SDK and sends a PayReq. Failures to start show a toast; the payment outcome is delivered
 * by the SDK, not returned by these void methods.
 */
package com.renvaren.loginSharePay.wechat.utils;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.renvaren.loginSharePay.MSDYLoginSharePayModule;
import com.renvaren.loginSharePay.entity.WeXinEntity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * 微信支付
 */
public class WeChatPayUtils {

    /**
     * @param payJson appid, partnerid, prepayid, package, noncestr, timestamp, sign
     */
    public static void weChatPay(Activity activity, String payJson) {
        try {
            // A malformed string throws here and ends in the failure toast; missing keys do not
            // throw, because optString fills in a default instead.
            JSONObject json = new JSONObject(payJson);
            WeXinEntity entity = new WeXinEntity();
            entity.setAppid(json.optString("appid"));
            entity.setPartnerid(json.optString("partnerid"));
            entity.setPrepayid(json.optString("prepayid"));
            entity.setPackageValue(json.optString("package"));
            entity.setNoncestr(json.optString("noncestr"));
            entity.setTimestamp(json.optString("timestamp"));
            entity.setSign(json.optString("sign"));
            weChatPay(activity, entity);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "发起微信支付失败", Toast.LENGTH_SHORT).show();
        }
    }

    public static void weChatPay(Activity activity, WeXinEntity payInfo) {
        // The IWXAPI is built on each call from WECHAT_APP_ID; the appid inside payInfo is only
        // copied into the request.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, MSDYLoginSharePayModule.WECHAT_APP_ID);
        // If registerApp returns false, the method stops here, before any request is built.
        if (!wxApi.registerApp(MSDYLoginSharePayModule.WECHAT_APP_ID)) {
            Log.e("MSDY", "发起微信支付失败");
            Toast.makeText(activity, "发起微信支付失败", Toast.LENGTH_SHORT).show();
            return;
        }
        PayReq req = new PayReq();
        req.appId = payInfo.getAppid();
        req.partnerId = payInfo.getPartnerid();
        req.prepayId = payInfo.getPrepayid();
        req.packageValue = payInfo.getPackageValue();
        req.nonceStr = payInfo.getNoncestr();
        req.timeStamp = payInfo.getTimestamp();
        req.sign = payInfo.getSign();
        wxApi.sendReq(req);
    }
}
