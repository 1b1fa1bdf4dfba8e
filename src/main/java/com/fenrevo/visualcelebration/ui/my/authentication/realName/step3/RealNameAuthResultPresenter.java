/*
 * Fetches the current real-name verification status and passes the response's data object to the
 * attached view. A wait dialog from DialogUtils is shown while the request runs, and failures
 * become a toast of the exception message.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.realName.step3;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.model.me.AuthenticationStateEntity;

public class RealNameAuthResultPresenter extends BasePresenter<RealNameAuthResultView> {
    public void getAuthenticationStatus() {
        // With no view attached, the request is not sent at all.
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi_1(Api.class).getAuthenticationStatus(), new ObserverPack<CommonJEntity<AuthenticationStateEntity>>() {
                @Override
                public void onNext(CommonJEntity<AuthenticationStateEntity> value) {
                    // The view is checked again because the response arrives later and the screen
                    // may have been detached in the meantime.
                    if (getView() != null) {
                        getView().setAuthenticationStatus(value.getData());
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
