/*
 * Second registration step: it validates the phone locally, requests a code of type CODE_TYPE, and
 * submits the registration with the code, password and phone. Each server success shows the server
 * message as a toast and calls the matching view method; failures only toast the error.
 */
package com.fenrevo.visualcelebration.ui.login.presenter;

import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.ui.login.view.LoginRegisteredSmsView;
import com.fenrevo.visualcelebration.utils.RegexUtils;

/**
 * 注册第二步：短信验证码
 */
public class LoginRegisteredSmsPresenter extends BasePresenter<LoginRegisteredSmsView> {
    /**
     * 注册验证码类型
     */
    public static final String CODE_TYPE = "2";

    /**
     * Sends nothing; it only validates the phone and tells the view that it passed.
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
            // The same code request as in password recovery, differing only in the type constant:
            // "2" here and "3" there.
            BaseApi.request(BaseApi.createApi_1(Api.class).code(phone, CODE_TYPE, ""),
                    new ObserverPack<CommonJEntity>() {
                        @Override
                        public void onNext(CommonJEntity entity) {
                            if (getView() != null) {
                                // Unlike in the recovery flow, the server message is not passed to
                                // the view; it is only shown as a toast.
                                getView().getCodeSuccess();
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

    public void register(String code, String password, String phone) {
        if (getView() != null) {
            // Only the code is checked here, and it must be exactly four characters; password and
            // phone are sent as given.
            if (TextUtils.isEmpty(code) || code.length() != 4) {
                XToastUtil.showToast("请输入正确的验证码");
                return;
            }
            // The arguments keep this method's order, followed by an empty string.
            BaseApi.request(BaseApi.createApi_1(Api.class).register(code, password, phone, ""),
                    new ObserverPack<CommonJEntity>() {
                        @Override
                        public void onNext(CommonJEntity entity) {
                            if (getView() != null) {
                                XToastUtil.showToast(entity.getMessage());
                                // Called only after the server accepts; a failed request leaves
                                // the view on this step.
                                getView().regsinSuccess();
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
}
