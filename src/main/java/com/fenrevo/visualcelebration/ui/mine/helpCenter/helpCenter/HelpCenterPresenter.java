/*
 * Loads help entries by calling pageHelpList with the fixed strings "1" and "100" and the given
 * type name, then passes the inner data list to the view's success. Request errors are shown as a
 * toast. getView is checked before the request and in each callback.
 */
package com.fenrevo.visualcelebration.ui.mine.helpCenter.helpCenter;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.model.PageEntity2;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.model.me.HelpCenterEntry;

public class HelpCenterPresenter extends BasePresenter<HelpCenterView> {

    public void pageHelpList(String typeName){
        if (getView() == null)
            return;
        // Only these two fixed values are ever sent, so every call asks for the same slice,
        // changing only the type name filter.
        BaseApi.request(BaseApi.createApi_1(Api.class).pageHelpList(String.valueOf(1),  String.valueOf(100), typeName),
                new ObserverPack<CommonJEntity<PageEntity2<HelpCenterEntry>>>() {
                    @Override
                    public void onNext(CommonJEntity<PageEntity2<HelpCenterEntry>> entity) {
                        if (getView() == null)
                            return;
                        // No isSuccess check is made here; the nested data list from
                        // entity.getData().getData() is passed straight to the view.
                        getView().success(entity.getData().getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the agreement request, the base ObserverPack onError is not
                        // called here.
                        if (getView() == null)
                            return;
                        XToastUtil.showToast(e.getMessage());
                    }
                });
    }
}
