/*
 * Drives the SMS step of binding a phone. code validates the number, requests a code and reports
 * through sendSmsSuccess. qtlogin submits the third-party identity and hands the raw response to
 * the view's bindSuccess. Neither method interprets the response data; both show a wait dialog
 * while the request runs.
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
import com.fenrevo.visualcelebration.ui.login.view.LoginBindSmsView;
import com.fenrevo.visualcelebration.utils.RegexUtils;

public class LoginBindSmsPresenter extends BasePresenter<LoginBindSmsView> {
    /**
     * 获取验证码
     *
     * @param phone
     */
    public void code(String phone) {
        if (TextUtils.isEmpty(phone)) {
            XToastUtil.showToast("请输入手机号");
            return;
        }
        if (!RegexUtils.isMobile(phone)) {
            XToastUtil.showToast("请输入正确的手机号");
            return;
        }
        if (getView() != null) {
            // The code type is fixed at "61", the value BindMobleWechartPresenter.code sends when
            // its type is "1"; the last argument is empty.
            BaseApi.request(BaseApi.createApi_1(Api.class).code(phone, "61", ""),
                    new ObserverPack<CommonJEntity>() {

                        @Override
                        public void onNext(CommonJEntity entity) {
                            if(getView()!=null){
                                XToastUtil.showToast(entity.getMessage());
                                getView().sendSmsSuccess();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors are toasted only while a view is attached, so a failure that
                            // arrives after the screen is gone produces no toast.
                            if(getView()!=null){
                                XToastUtil.showToast(e.getMessage());
                            }
                        }
                    },DialogUtils.getWait(mContext));
        }
    }

    /**
     * 微信登录
     * @param id
     * @param userHead
     * @param userName
     * @param type
     */
    public void qtlogin(final String id, String userHead, String userName, String type) {
        // id is the openid, and an empty one stops before any request; userHead, userName and type
        // are passed along unchecked.
        if(TextUtils.isEmpty(id)) {
            XToastUtil.showToast("openid为空");
            return;
        }
        if(getView() != null){
        BaseApi.request(BaseApi.createApi_1(Api.class).qtlogin(id, userHead, userName, type),
                new ObserverPack<CommonJEntity>() {

                    @Override
                    public void onNext(CommonJEntity entity) {
                        if(getView()!=null){
                            // The whole CommonJEntity goes to the view unread, with no
                            // Integer-or-Map check on its data as
                            // BindMobleWechartPresenter.qtlogin does.
                            getView().bindSuccess(entity);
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
}
