/*
 * Presenter for the help detail screen, with a single request that looks up a help entry by code.
 * The request is skipped when getView() returns null, and any error is shown as a toast with the
 * exception message.
 */
package com.fenrevo.visualcelebration.ui.mine.helpCenter.helpDetial;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.fenrevo.visualcelebration.Api;

public class HelpDetialPresenter extends BasePresenter<HelpDetialView> {

    public void queryHelpById(String code) {
        if (getView() == null)
            return;

        BaseApi.request(BaseApi.createApi_1(Api.class).queryHelpById(code), new ObserverPack<CommonJEntity>() {
            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onNext(CommonJEntity entity) {
            }
        });
    }

}
