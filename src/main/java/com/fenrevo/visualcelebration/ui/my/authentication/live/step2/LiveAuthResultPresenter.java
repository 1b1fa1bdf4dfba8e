/*
 * Fetches the anchor certification status for LiveAuthResultView. The request goes through BaseApi
 * with a waiting dialog built from mContext, and either the response data or the error message is
 * passed back to the view.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.live.step2;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.model.me.AuthenticationStateEntity;

/***
 * 主播认证结果页面
 */
public class LiveAuthResultPresenter extends BasePresenter<LiveAuthResultView> {


    /***
     * 主播认证状态
     */
    public void getAuthenticationStatus() {
        // No request is sent when no view is attached.
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi_1(Api.class).getAuthenticationStatus(), new ObserverPack<CommonJEntity<AuthenticationStateEntity>>() {
                @Override
                public void onNext(CommonJEntity<AuthenticationStateEntity> stringCommonJEntity) {
                    // The view is checked again on reply because it may have detached while the
                    // request ran. The data may be null and is passed on as is.
                    if (getView() != null) {
                        getView().setAuthenticationStatus(stringCommonJEntity.getData());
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
