/*
 * Validates input for the change-phone screen and calls two endpoints under a wait dialog. code
 * asks for an SMS code to be sent to the number, and changePhone submits the number plus the code.
 * Each call is skipped when no view is attached, and each failed check shows a toast and returns
 * before any request. On success the view is called back first, then the server message is
 * toasted; changePhone also saves the new number into the stored user info.
 */
package com.fenrevo.visualcelebration.ui.mine.changephone;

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

public class ChangePhonePresenter extends BasePresenter<ChangePhoneView> {

    /**
     * An empty number gets its own message before the format check, so the two cases show
     * different toasts.
     */
    public void code(String phone) {
        ChangePhoneView view = getView();
        if (view != null) {
            if (TextUtils.isEmpty(phone)) {
                XToastUtil.showToast("手机号不能为空");
                return;
            }
            if (!RegexUtils.isMobile(phone)) {
                XToastUtil.showToast("请输入正确的手机号");
                return;
            }

            // Besides the phone, the request passes two fixed literal arguments.
            BaseApi.request(BaseApi.createApi_1(Api.class).code(phone, "7", ""), new ObserverPack<CommonJEntity>() {
                @Override
                public void onNext(CommonJEntity model) {
                 // Starts the view's resend countdown before showing the server message.
                 getView().getCodeSuccess();
                    XToastUtil.showToast(model.getMessage());

                }

                @Override
                public void onError(Throwable e) {
                    XToastUtil.showToast(e.getMessage());
                }
            }, DialogUtils.getWait(mContext));
        }
    }



    /**
     * phone is final because the anonymous observer reads it when updating the stored user info.
     */
    public void changePhone(final String phone,String smsCode) {
        ChangePhoneView view = getView();
        if (view != null) {
            // The code is checked before the phone, so if both are empty only the code message
            // appears.
            if (TextUtils.isEmpty(smsCode)) {
                XToastUtil.showToast("请输入验证码");
                return;
            }
            // Exactly 4 characters are required; "123" and "12345" are rejected, and no digit
            // check is made here.
            if (smsCode.length()!=4){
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
                BaseApi.request(BaseApi.createApi_1(Api.class).updatePhone(phone, smsCode), new ObserverPack<CommonJEntity>() {
                    @Override
                    public void onNext(CommonJEntity model) {
                        // The view sets its result and finishes first, and the stored user info is
                        // updated after that in the same callback.
                        getView().changePhone();
                        // Reads the current user info, sets the new phone number, and writes it
                        // back through X.user().
                        UserInfoEntity userInfo = UserInfoUtils.getUserInfo();
                        userInfo.setPhone(phone);
                        X.user().setUserInfo(userInfo);
                        XToastUtil.showToast(model.getMessage());

                    }

                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showToast(e.getMessage());
                    }
                }, DialogUtils.getWait(mContext));
        }
    }
}
