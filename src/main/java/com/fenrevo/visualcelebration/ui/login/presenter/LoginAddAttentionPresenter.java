/*
 * Sends a follow request for one user id and notifies the attached view on success, toasting any
 * failure. Unlike the list-row holder, it keeps no per-item state and shows no wait dialog, so any
 * state change is up to the view's success handler.
 */
package com.fenrevo.visualcelebration.ui.login.presenter;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.ui.login.view.LoginAddAttentionView;

public class LoginAddAttentionPresenter extends BasePresenter<LoginAddAttentionView> {

    /**
     * 登录后快捷关注
     * @param id
     */
    public void inCare(String id){
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi_1(Api.class).inCare(id),
                    new ObserverPack<CommonJEntity>() {

                        @Override
                        public void onNext(CommonJEntity entity) {
                            // Checked again because the response arrives after inCare has
                            // returned.
                            if(getView()!=null){
                                getView().success();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if(getView()!=null){
                                XToastUtil.showToast(e.getMessage());
                            }
                        }
                    });
        }
    }
}
