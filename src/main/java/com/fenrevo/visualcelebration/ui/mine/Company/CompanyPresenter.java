/*
 * Fetches courier company codes and delivers the list to CompanyView, showing a wait dialog during
 * the request and a toast when it fails.
 */
package com.fenrevo.visualcelebration.ui.mine.Company;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.model.PageEntity2;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.model.me.WuLiuEntry;

public class CompanyPresenter extends BasePresenter<CompanyView> {

    /**
     * 快递公司编码
     */
    public void courierCode() {
        // With no view attached the request is not sent at all.
        if (getView() == null) {
            return;
        }
        BaseApi.request(BaseApi.createApi_1(Api.class).courierCode(), new ObserverPack<CommonJEntity<PageEntity2<WuLiuEntry>>>() {
            @Override
            public void onNext(CommonJEntity<PageEntity2<WuLiuEntry>> entity) {
                // The view can detach while the request is in flight, so it is checked again; the
                // list is unwrapped from CommonJEntity and then from PageEntity2.
                if (getView() != null) {
                    getView().success(entity.getData().getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    // The error message is shown only while a view is still attached.
                    XToastUtil.showToast(e.getMessage());
                }

            }
        }, DialogUtils.getWait(mContext));

    }

}
