/*
 * Validates the phone number and sends the two requests of the first verification step: one asks
 * the server to send a code, the other checks the code the user entered. Each callback reaches the
 * view only if it is still attached, calling getSuccess or getCode after a success and toasting
 * the error message after a failure.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.realName.step1;

import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.utils.RegexUtils;

public class RealNameAuthPresenter extends BasePresenter<RealNameAuthView> {

    /**
     * Shows a toast and returns without a request when the mobile is empty or fails
     * RegexUtils.isMobile; the type is forwarded to the code endpoint as given, with null as its
     * third argument.
     */
    public void code2(String mobile, String type) {

        if (TextUtils.isEmpty(mobile)) {
            XToastUtil.showToast("请输入手机号");
            return;
        } else {
            if (!RegexUtils.isMobile(mobile)) {
                XToastUtil.showToast("请输入正确的手机号");
                return;
            }
        }

        // Skips the request entirely when no view is attached, since the callbacks would have
        // nothing to notify.
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi_1(Api.class).code(mobile, type, null),

                    new ObserverPack<CommonJEntity>() {

                        @Override
                        public void onNext(CommonJEntity entity) {
                            // The view can detach while the request is in flight, so each callback
                            // checks it again before use.
                            if (getView() != null) {
                                XToastUtil.showToast(entity.getMessage());
                                getView().getSuccess();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getView() != null) {
                                XToastUtil.showToast(e.getMessage());
                            }
                        }
                    }, DialogUtils.getVcode(mContext));
        }
    }

    /**
     * Checks run in order: empty phone, empty code, then phone format, so an empty code is
     * reported even when the phone is also malformed.
     */
    public void codeVerfiy(String phone, String code) {

        if (TextUtils.isEmpty(phone)) {
            XToastUtil.showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            XToastUtil.showToast("请输入验证码");
            return;
        } else {
            if (!RegexUtils.isMobile(phone)) {
                XToastUtil.showToast("请输入正确的手机号");
                return;
            }
        }

        if (getView() != null) {
            // Unlike code2, no DialogUtils object is passed with this request.
            BaseApi.request(BaseApi.createApi_1(Api.class).myRealCode(phone, code),

                    new ObserverPack<CommonJEntity>() {

                        @Override
                        public void onNext(CommonJEntity entity) {
                            if (getView() != null) {
                                XToastUtil.showToast(entity.getMessage());
                                // The server message is toasted first; getCode then lets the
                                // activity move to the card step.
                                getView().getCode();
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
