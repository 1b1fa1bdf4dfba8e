/*
 * Loads the current authentication status for the result screen with a wait dialog. It passes the
 * response data to ShopAuthResulView.setAuthenticationStatus, or shows the error message as a
 * toast.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.shop.step3;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.model.me.AuthenticationStateEntity;

public class ShopAuthResulPresenter extends BasePresenter<ShopAuthResulView> {

    /**
     * 获取认证状态
     */
    public void getAuthenticationStatus() {
        // No request is made without an attached view. The callbacks check again because the view
        // can detach before the response returns.
        if (getView() != null) {
            Api api = BaseApi.createApi_1(Api.class);
            BaseApi.request(api.getAuthenticationStatus(), new ObserverPack<CommonJEntity<AuthenticationStateEntity>>(){
                @Override
                public void onNext(CommonJEntity<AuthenticationStateEntity> value) {
                    if (getView() != null) {
                        // The data may be null; the activity ignores that case.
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
