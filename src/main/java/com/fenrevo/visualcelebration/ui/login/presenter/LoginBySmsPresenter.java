/*
 * Signs a user in with phone and SMS code. sendSmsApi only validates the number and calls the
 * view's sendSmsSuccess, with no request. code is the method that actually asks the server for a
 * code, reporting through getCodeSuccess. loginApi checks the number and a 4-character code, then
 * login posts them. On success the view gets inLogin first, then the user info and token are saved
 * the same way as in the password login.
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
import com.fenrevo.visualcelebration.ui.login.view.LoginBySmsView;
import com.fenrevo.visualcelebration.utils.RegexUtils;

public class LoginBySmsPresenter extends BasePresenter<LoginBySmsView> {
    public void sendSmsApi(String phone) {
        if (getView() != null) {
            if (TextUtils.isEmpty(phone)) {
                XToastUtil.showToast("请输入手机号");
                return;
            } else if (!RegexUtils.isMobile(phone)) {
                XToastUtil.showToast("请输入正确的手机号");
                return;
            } else {
                // No network request is made here; the code request is made by code(), which does
                // not validate the number itself.
                getView().sendSmsSuccess();
            }
        }
    }

    public void loginApi(String phone, String sms) {
        if (getView() != null) {
            if (TextUtils.isEmpty(phone)) {
                XToastUtil.showToast("请输入手机号");
                return;
            } else if (!RegexUtils.isMobile(phone)) {
                XToastUtil.showToast("请输入正确的手机号");
                return;
            } else if (TextUtils.isEmpty(sms)) {
                XToastUtil.showToast("请输入验证码");
                return;
            } else {
                // The code must be exactly 4 characters, the same length registerPhone requires.
                if (sms.length()!=4) {
                    XToastUtil.showToast("请输入正确的验证码");
                    return;
                }
                login(phone,sms);

            }
        }

    }

    public void login(String phone,String sms) {
        if(getView()!=null){
            // Uses the three-argument login with an empty first argument, whereas the password
            // login uses the four-argument form.
            BaseApi.request(BaseApi.createApi_1(Api.class).login("", phone, sms ),
                    new ObserverPack<CommonJEntity<UserInfoEntity>>() {

                        @Override
                        public void onNext(CommonJEntity<UserInfoEntity> commonJEntity) {
                            if(getView()!=null){
                                // Same order as the password login: the view receives inLogin
                                // before X.user() and the token preference are updated.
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
        }
    }

    /**
     * 获取验证码
     *
     * @param phone
     */
    public void code(String phone) {
        if(getView()!=null){
            // Sends code type "1", where the bind flows send "61" or "62". The number is passed as
            // given; the emptiness and format checks are in sendSmsApi and loginApi, not in this
            // method.
            BaseApi.request(BaseApi.createApi_1(Api.class).code(phone,"1",""),
                    new ObserverPack<CommonJEntity>() {

                        @Override
                        public void onNext(CommonJEntity entity) {
                            if(getView()!=null){
                                // getCodeSuccess runs before the server message is toasted, the
                                // reverse of the order in LoginBindSmsPresenter.code.
                                getView().getCodeSuccess();
                                XToastUtil.showToast(entity.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failure is toasted only while a view is attached.
                            if(getView()!=null){
                                XToastUtil.showToast(e.getMessage());
                            }
                        }
                    },DialogUtils.getWait(mContext));
        }
    }

}
