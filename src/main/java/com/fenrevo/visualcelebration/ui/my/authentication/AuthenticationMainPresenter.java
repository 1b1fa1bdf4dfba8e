/*
 * Fetches the authentication status through the API and hands the entity to the attached view. It
 * skips the request when no view is attached, and drops the reply or error if the view is gone by
 * the time it arrives.
 */
package com.fenrevo.visualcelebration.ui.my.authentication;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.model.me.AuthenticationStateEntity;

public class AuthenticationMainPresenter extends BasePresenter<AuthenticationMainView> {

    /**
     * 查看认证状态
     */
    public void getAuthenticationStatus() {
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi_1(Api.class).getAuthenticationStatus(),
                    new ObserverPack<CommonJEntity<AuthenticationStateEntity>>() {


                        @Override
                        public void onNext(CommonJEntity<AuthenticationStateEntity> o) {
                            if (getView() != null) {
                                // o.getData() is passed on as is, so the view must handle a null
                                // entity.
                                getView().setAuthenticationStatus(o.getData());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getView() != null) {
                                // An error shows only as a toast of the exception message; the
                                // view is not called, so its stored data stays unchanged.
                                XToastUtil.showToast(e.getMessage());
                            }
                        }
                    });
        }
    }

}
