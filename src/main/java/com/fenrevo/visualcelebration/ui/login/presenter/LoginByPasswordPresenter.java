/*
 * Signs a user in with phone and password. loginApi checks for an attached view, a non-empty valid
 * number and a password of at least six characters, then calls login. login applies its own
 * password rules before posting: 6 to 16 characters, and rejected when RegexUtils.inputJudge
 * returns true. On success the view first receives the inLogin value, then the user info is stored
 * through X.user() and the token through X.prefer() under MyContext.Token.
 */
package com.fenrevo.visualcelebration.ui.login.presenter;

import android.text.TextUtils;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.context.MyContext;
import com.fenrevo.visualcelebration.model.UserInfoEntity;
import com.fenrevo.visualcelebration.ui.login.view.LoginByPasswordView;
import com.fenrevo.visualcelebration.utils.RegexUtils;

public class LoginByPasswordPresenter extends BasePresenter<LoginByPasswordView> {
    public void loginApi(String phone, String password) {
        if (getView() != null) {
            if (TextUtils.isEmpty(phone)) {
                XToastUtil.showToast("请输入手机号");
                return ;
            } else if (!RegexUtils.isMobile(phone)) {
                XToastUtil.showToast("请输入正确的手机号");
                return;
            } else if (TextUtils.isEmpty(password)) {
                XToastUtil.showToast("请输入密码");
                return;
            } else{
                // Only the lower bound is checked at this step; login enforces the upper bound of
                // 16, so a 17-character password passes here and is stopped there.
                if (6>password.length()) {
                    XToastUtil.showToast("密码长度为6-18位");
                    return;
                }
                login(phone,password);
                return;
            }
        }
    }

    /**
     * 登录
     *
     * @param password
     */
    public void login(String phone, String password) {
        if(getView() != null){
            // login can be called directly, so it repeats the empty check instead of relying on
            // loginApi.
            if (TextUtils.isEmpty(password)) {
            XToastUtil.showToast("请输入密码");
            return;
        } else if (password.length() < 6 || password.length() > 16) {
            XToastUtil.showToast("请输入6到16为密码");
            return ;
        } else if (RegexUtils.inputJudge(password)) {
            XToastUtil.showToast("密码不能为特殊符号");
            return;
        } else{
                // The first argument is null and the third is empty; only phone and password carry
                // user input.
                BaseApi.request(BaseApi.createApi_1(Api.class).login(null, phone, "", password),
                        new ObserverPack<CommonJEntity<UserInfoEntity>>() {

                            @Override
                            public void onNext(CommonJEntity<UserInfoEntity> commonJEntity) {
                                if(getView()!=null){
                                    // The view is notified before the user info and token are
                                    // saved, so anything it reads synchronously from X.user() or
                                    // the stored token during loginSuccess still holds the old
                                    // values.
                                    getView().loginSuccess(commonJEntity.getData().getInLogin());
                                    X.user().setUserInfo(commonJEntity.getData());
                                    X.prefer().setString(MyContext.Token, commonJEntity.getData().getToken());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if(getView()!=null){
                                    XToastUtil.showToast(e.getMessage());
                                }
                            }
                        },DialogUtils.getWait(mContext));
                return;
            }
        }

    }
}
