/*
 * Starts live-room recharge requests for Alipay and WeChat and hands the server's order data to
 * PayUtils to launch the payment. Each request sends the current user's uid, the payment type and
 * the amount string through Api, with a wait dialog shown during the call. A failure is shown as a
 * toast of the error message. Every step first checks getView(), so no request starts and no
 * result is handled once the view is gone.
 */
package com.fenrevo.visualcelebration.ui.live.liveRechargeIntegral;

import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.loginSharePay.PayUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class LiveRechargeIntegralPresenter extends BasePresenter<LiveRechargeIntegralView> {

    /**
     * 直播间充值流水支付宝请求接口 (uid,paymentType,amount)
     */
    public void livePayRechargeAlipay(String amount, String type) {
        // No request is made without a view. The same check is repeated in the callbacks, because
        // the response can arrive after the screen has closed.
        if (getView() == null) {
            return;
        }
        BaseApi.request(BaseApi.createApi_1(Api.class).livePayRechargeAlipay(UserInfoUtils.getUserInfo().getUid(), type, amount), new ObserverPack<String>() {
            @Override
            public void onNext(String data) {
                if (getView() == null) {
                    return;
                }
                // Alipay is started only for type "1", which is the value the activity sends with
                // this request. The response string is passed to PayUtils.aliPay as the order
                // data.
                if (TextUtils.equals("1", type)) {
                    PayUtils.aliPay(mContext, data.toString(), true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() == null) {
                    return;
                }
                XToastUtil.showToast(e.getMessage());
            }
        }, DialogUtils.getWait(mContext));
    }

    /**
     * 直播间充值流水 微信请求接口 (uid,paymentType,amount)
     */
    public void livePayRechargeWx(String amount, String type) {
        if (getView() == null) {
            return;
        }
        // The WeChat response is read as a map of pay fields, keyed by name.
        BaseApi.request(BaseApi.createApi_1(Api.class).livePayRechargeWx(UserInfoUtils.getUserInfo().getUid(), type, amount), new ObserverPack<HashMap<String, Object>>() {
            @Override
            public void onNext(HashMap<String, Object> data) {
                if (getView() == null) {
                    return;
                }
                try {
                    // Copies the fields into the JSON passed to PayUtils.weChatPay; the server's
                    // key "packaged" is put under "package", and the other keys keep their names.
                    // A key missing from data is left out, because JSONObject.put with a null
                    // value adds no mapping.
                    JSONObject json = new JSONObject();
                    json.put("appid", data.get("appid"));
                    json.put("partnerid", data.get("partnerid"));
                    json.put("noncestr", data.get("noncestr"));
                    json.put("package", data.get("packaged"));
                    json.put("prepayid", data.get("prepayid"));
                    json.put("sign", data.get("sign"));
                    json.put("timestamp", data.get("timestamp"));
                    String jsonStr = json.toString();
                    PayUtils.weChatPay(mContext, jsonStr);
                } catch (Exception e) {
                    // A JSON or pay error is only printed; no toast is shown here.
                    e.printStackTrace();

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() == null) {
                    return;
                }
                XToastUtil.showToast(e.getMessage());
            }
        }, DialogUtils.getWait(mContext));
    }
}
