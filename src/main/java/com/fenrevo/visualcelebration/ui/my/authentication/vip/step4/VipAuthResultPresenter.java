/*
 * Fetches the current authentication status for the result screen and hands the entity to the
 * view. A failed request is shown as a toast with the exception message.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.vip.step4;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.model.me.AuthenticationStateEntity;

public class VipAuthResultPresenter extends BasePresenter<VipAuthResultView> {

    /**
     * 认证状态 1认证中 2认证完成 3认证拒绝
     */
    public void getAuthenticationStatus() {
        // No request is made while no view is attached. The callbacks check again because the
        // response arrives later, when the activity may be gone.
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi_1(Api.class).getAuthenticationStatus(), new ObserverPack<CommonJEntity<AuthenticationStateEntity>>() {
                @Override
                public void onNext(CommonJEntity<AuthenticationStateEntity> response) {
                    // getData() may be null; setAuthenticationStatus ignores null.
                    if (getView() != null) getView().setAuthenticationStatus(response.getData());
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
