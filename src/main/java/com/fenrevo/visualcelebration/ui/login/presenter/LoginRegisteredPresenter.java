/*
 * Registration's first screen: it checks the phone and password on the device and, when all checks
 * pass, opens the SMS step. It also fetches agreement content for the view.
 */
package com.fenrevo.visualcelebration.ui.login.presenter;

import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.model.login.LoginXieYiEntry;
import com.fenrevo.visualcelebration.ui.login.LoginRegisteredSmsActivity;
import com.fenrevo.visualcelebration.ui.login.view.LoginRegisteredView;
import com.fenrevo.visualcelebration.utils.RegexUtils;

/**
 * 注册第一步：手机号和密码，以及注册协议
 */
public class LoginRegisteredPresenter extends BasePresenter<LoginRegisteredView> {

    /**
     * Checks as password login does, then opens the SMS step with the phone and password.
     */
    public void next(String mobile, String password) {
        if (getView() != null) {
            // An if-else chain with no early returns: the first failing check shows its toast, and
            // the activity starts only from the final branch.
            if (TextUtils.isEmpty(mobile)) {
                XToastUtil.showToast("请输入手机号");
            } else if (!RegexUtils.isMobile(mobile)) {
                XToastUtil.showToast("请输入正确的手机号");
            } else if (TextUtils.isEmpty(password)) {
                XToastUtil.showToast("请输入密码");
            } else if (password.length() < 6 || password.length() > 16) {
                XToastUtil.showToast("请输入6到16为密码");
            } else if (RegexUtils.inputJudge(password)) {
                XToastUtil.showToast("密码不能为特殊符号");
            } else {
                // Phone and password are passed on unchanged; LoginRegisteredSmsPresenter.register
                // checks only the code before sending them.
                LoginRegisteredSmsActivity.start(mContext, mobile, password);
            }
        }
    }

    /**
     * 协议内容
     */
    public void xieyi(String type) {
        if (getView() != null) {
            // The type is passed through as given, and unlike the other requests in these
            // presenters, no wait dialog argument is supplied.
            BaseApi.request(BaseApi.createApi_1(Api.class).agreement(type),
                    new ObserverPack<CommonJEntity<LoginXieYiEntry>>() {
                        @Override
                        public void onNext(CommonJEntity<LoginXieYiEntry> entity) {
                            if (getView() != null) {
                                getView().success(entity.getData());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getView() != null) {
                                XToastUtil.showToast(e.getMessage());
                            }
                        }
                    });
        }
    }
}
