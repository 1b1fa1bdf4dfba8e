/*
 * Static entry point that forwards payments to the Alipay or WeChat helper; aliPay passes the
 * order string and a flag choosing the v2 or older SDK call, and weChatPay passes its data string
 * unchanged.
 */
package com.renvaren.loginSharePay;

import android.app.Activity;

import com.renvaren.loginSharePay.alipay.AliPayUtils;
import com.renvaren.loginSharePay.wechat.WeChatUtils;

public class PayUtils {

    /**
     * 支付宝支付
     *
     * @param v2 是否是v2版本支付
     */
    public static void aliPay(Activity activity, String orderInfo, boolean v2) {
        AliPayUtils.aliPay(activity, orderInfo, v2);
    }

    /**
     * 微信支付
     */
    public static void weChatPay(Activity activity, String jsData) {
        WeChatUtils.weChatPay(activity, jsData);
    }
}
