/*
 * Checks the new password on the device and, when every check passes, sends it with the phone, the
 * signature and its time. The view's success callback runs only after the server accepts the
 * request. The checks run in a fixed order and stop at the first failure, each showing its own
 * toast.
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
import com.fenrevo.visualcelebration.ui.login.view.LoginForgetPasswordSetView;
import com.fenrevo.visualcelebration.utils.RegexUtils;

/**
 * 忘记密码第二步：设置新密码
 */
public class LoginForgetPasswordSetPresenter extends BasePresenter<LoginForgetPasswordSetView> {

    /**
     * @param md5 MD5(phone + code + time): it stands for the code, which is not sent again
     */
    public void password(String phone, String md5, String password, String passwordAgain, String time) {
        if (getView() != null) {
            // Both fields must be non-empty before any other check runs.
            if (TextUtils.isEmpty(password) || TextUtils.isEmpty(passwordAgain)) {
                XToastUtil.showToast("请输入密码");
                return;
            } else if (password.length() < 6 || password.length() > 16) {
                XToastUtil.showToast("请输入6到16为密码");
                return;
            } else if (RegexUtils.inputJudge(password)) {
                XToastUtil.showToast("密码不能为特殊符号");
                return;
            } else if (!password.equals(passwordAgain)) {
                XToastUtil.showToast("两次输入的密码不一致");
                return;
            }
            // The second argument is null, and md5 and time follow the password in the call.
            BaseApi.request(BaseApi.createApi_1(Api.class).password(phone, null, password, md5, time),
                    new ObserverPack<CommonJEntity>() {
                        @Override
                        public void onNext(CommonJEntity entity) {
                            if (getView() != null) {
                                XToastUtil.showToast(entity.getMessage());
                                getView().success();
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
