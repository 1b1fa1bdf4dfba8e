/*
 * Validates input and calls the server for the payment-password screen. code requests an SMS code
 * and tells the view to start its countdown, while paypassword submits the phone, code and new
 * password. A successful submit marks the cached user info as having a payment password before the
 * view closes. Requests run with a wait dialog, and errors appear only as toasts.
 */
package com.fenrevo.visualcelebration.ui.mine.payPassword;

import android.text.TextUtils;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.model.UserInfoEntity;
import com.fenrevo.visualcelebration.utils.RegexUtils;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

public class PayPasswordPresenter extends BasePresenter<PayPasswordView> {
    public PayPasswordPresenter() {
    }

    // 获取验证码
    public void code(String phone) {
        if (getView() != null) {
            if (TextUtils.isEmpty(phone)) {
                XToastUtil.showToast("手机号不能为空");
                return;
            }

            if (!RegexUtils.isMobile(phone)) {
                XToastUtil.showToast("请输入正确的手机号");
                return;
            }

            // Sends the fixed arguments "8" and "" along with the phone. On success the countdown
            // starts before the server message is shown.
            BaseApi.request(BaseApi.createApi_1(Api.class).code(phone, "8", ""), new ObserverPack<CommonJEntity>() {
                @Override
                public void onNext(CommonJEntity o) {
                    getView().getCodeSuccess();
                    XToastUtil.showToast(o.getMessage());
                }

                @Override
                public void onError(Throwable e) {
                        XToastUtil.showToast(e.getMessage());
                }
            }, DialogUtils.getWait(mContext));
        }
    }

    // 设置支付密码
    public void paypassword(String phone, String code,String psw) {
        // The checks run in this order and stop at the first failure, so a 3-character code is
        // reported even when the phone is empty.
        if (getView() != null) {
            if (TextUtils.isEmpty(code)) {
                XToastUtil.showToast("请输入验证码");
                return;
            }
            if (code.length() != 4) {
                XToastUtil.showToast("验证码只能为4位");
                return;
            }
            if (TextUtils.isEmpty(phone)) {
                XToastUtil.showToast("手机号不能为空");
                return;
            }

            if (!RegexUtils.isMobile(phone)) {
                XToastUtil.showToast("请输入正确的手机号");
                return;
            }

            if (TextUtils.isEmpty(psw)) {
                XToastUtil.showToast("密码不能为空");
                return;
            }
            // Only the length is checked: "12345" fails and "abcdef" passes.
            if (psw.length() != 6) {
                XToastUtil.showToast("密码智能为6位");
                return;
            }

            // The API takes code, password and phone, which is a different order from this
            // method's parameters.
            BaseApi.request(BaseApi.createApi_1(Api.class).paypassword(code, psw, phone), new ObserverPack<CommonJEntity>() {
                @Override
                public void onNext(CommonJEntity o) {
                    // Updates the stored user info so that it records a payment password as set,
                    // without fetching it again from the server.
                    UserInfoEntity userInfo = UserInfoUtils.getUserInfo();
                    userInfo.setPayPassWordState(true);
                    X.user().setUserInfo(userInfo);
                    getView().changePhone();
                    XToastUtil.showToast(o.getMessage());
                }

                @Override
                public void onError(Throwable e) {
                    XToastUtil.showToast(e.getMessage());
                }
            }, DialogUtils.getWait(mContext));
        }
    }
}
