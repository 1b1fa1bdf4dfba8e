/*
 * First step of password recovery: a local phone check, a request for a code of type CODE_TYPE, a
 * request that checks the typed code, and a hand-off to the next screen. The view hears of each
 * success through its own callback: sendSmsSuccess, getCodeSuccess or getCodeSuccess2.
 * verifySmsCodeApi finally passes the phone, code and server time on to
 * LoginForgetPasswordSetActivity.
 */
package com.fenrevo.visualcelebration.ui.login.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.ui.login.LoginForgetPasswordSetActivity;
import com.fenrevo.visualcelebration.ui.login.view.LoginForgetPasswordSmsView;
import com.fenrevo.visualcelebration.utils.RegexUtils;

/**
 * 忘记密码第一步：手机号和短信验证码
 */
public class LoginForgetPasswordSmsPresenter extends BasePresenter<LoginForgetPasswordSmsView> {
    /**
     * 找回密码验证码类型
     */
    public static final String CODE_TYPE = "3";

    /**
     * Sends nothing: it only validates the phone, first for emptiness and then with
     * RegexUtils.isMobile, and reports success to the view.
     */
    public void sendSmsApi(String phone) {
        if (getView() != null) {
            if (TextUtils.isEmpty(phone)) {
                XToastUtil.showToast("请输入手机号");
            } else if (!RegexUtils.isMobile(phone)) {
                XToastUtil.showToast("请输入正确的手机号");
            } else {
                getView().sendSmsSuccess();
            }
        }
    }

    /**
     * 获取验证码
     */
    public void code(String phone) {
        if (getView() != null) {
            // The code type is CODE_TYPE, and the third argument is an empty string.
            BaseApi.request(BaseApi.createApi_1(Api.class).code(phone, CODE_TYPE, ""),
                    new ObserverPack<CommonJEntity>() {
                        @Override
                        public void onNext(CommonJEntity entity) {
                            if (getView() != null) {
                                // The server message goes both to the view and to a toast.
                                getView().getCodeSuccess(entity.getMessage());
                                XToastUtil.showToast(entity.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getView() != null) {
                                XToastUtil.showToast(e.getMessage());
                            }
                        }
                    }, DialogUtils.getWait(mContext));
        }
    }

    /**
     * 校验验证码，成功时服务器返回之后签名用的时间
     */
    public void code2(String phone, String sms) {
        if (getView() != null) {
            // An empty phone and an invalid one get the same message here.
            if (TextUtils.isEmpty(phone) || !RegexUtils.isMobile(phone)) {
                XToastUtil.showToast("请输入正确的手机号");
                return;
            } else if (TextUtils.isEmpty(sms) || sms.length() != 4) {
                XToastUtil.showToast("请输入正确的验证码");
                return;
            }
            BaseApi.request(BaseApi.createApi_1(Api.class).code2(phone, sms),
                    new ObserverPack<CommonJEntity>() {
                        @Override
                        public void onNext(CommonJEntity entity) {
                            if (getView() != null) {
                                // String.valueOf turns whatever the data field holds into text; a
                                // missing data field reaches the view as "null".
                                getView().getCodeSuccess2(String.valueOf(entity.getData()));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getView() != null) {
                                XToastUtil.showToast(e.getMessage());
                            }
                        }
                    }, DialogUtils.getWait(mContext));
        }
    }

    /**
     * Makes no request; phone, code and time travel as the extras MOBILE, Code and time, so the
     * next screen must read those exact keys.
     */
    public void verifySmsCodeApi(String phone, String sms, String strTime) {
        if (getView() != null) {
            Intent intent = new Intent(mContext, LoginForgetPasswordSetActivity.class);
            intent.putExtra("MOBILE", phone);
            intent.putExtra("Code", sms);
            intent.putExtra("time", strTime);
            // The result comes back to the context's onActivityResult under request code 1001.
            mContext.startActivityForResult(intent, 1001);
        }
    }
}
