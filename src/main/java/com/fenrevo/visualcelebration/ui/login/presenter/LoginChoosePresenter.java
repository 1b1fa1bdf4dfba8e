/*
 * Drives the login-choice screen with two requests. A third-party login hands its raw reply to the
 * view, and a visitor login takes the returned user and opens the main screen. Each request starts
 * only while a view is attached, and the callbacks check the view again because the reply arrives
 * later. Failures only show the error message as a toast.
 */
package com.fenrevo.visualcelebration.ui.login.presenter;

import android.content.Intent;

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
import com.fenrevo.visualcelebration.ui.login.view.LoginChooseView;
import com.fenrevo.visualcelebration.ui.main.MainActivity;

/**
 * 选择登录方式
 */
public class LoginChoosePresenter extends BasePresenter<LoginChooseView> {
    /**
     * Sent as the password of the visitor login, together with UserInfoEntity.VISITOR_PHONE.
     */
    private static final String VISITOR_PASSWORD = "visitor";

    /**
     * 第三方登录：未绑定时返回0，已绑定时返回用户信息
     */
    public void qtlogin(String openid, String headImg, String nickname, String type) {
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi_1(Api.class).qtlogin(openid, headImg, nickname, type),
                    new ObserverPack<CommonJEntity>() {
                        @Override
                        public void onNext(CommonJEntity entity) {
                            if (getView() != null) {
                                // The whole entity is passed on without being read here, so the
                                // view decides between the bound and unbound cases.
                                getView().bindSuccess(entity);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getView() != null) {
                                // Shows the throwable's message only; the view gets no callback,
                                // so its state stays as it was before the request.
                                XToastUtil.showToast(e.getMessage());
                            }
                        }
                    }, DialogUtils.getWait(mContext));
        }
    }

    /**
     * 游客登录：用平台的游客账号登录，只能浏览，其他操作提示登录
     */
    public void visitorLogin() {
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi_1(Api.class).login(null, UserInfoEntity.VISITOR_PHONE, "", VISITOR_PASSWORD),
                    new ObserverPack<CommonJEntity<UserInfoEntity>>() {
                        @Override
                        public void onNext(CommonJEntity<UserInfoEntity> entity) {
                            if (getView() != null) {
                                X.user().setUserInfo(entity.getData());
                                X.prefer().setString(MyContext.Token, entity.getData().getToken());
                                // NEW_TASK | CLEAR_TASK clears the existing task, so Back from
                                // MainActivity does not return to the login screens.
                                mContext.startActivity(new Intent(mContext, MainActivity.class)
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
