/*
 * Fetches the square home data and hands it to the attached SquareView. square() sends no request
 * while no view is attached. The callbacks check again because the view may detach while the
 * request is in flight. A result goes to SquareView.success, and a failure shows the exception
 * message as a toast.
 */
package com.fenrevo.visualcelebration.ui.main.square;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.ui.main.square.bean.SqureHomeBean;

public class SquarePresenter extends BasePresenter<SquareView> {
    public void square() {
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi_1(Api.class).square(), new ObserverPack<CommonJEntity<SqureHomeBean>>() {

                @Override
                public void onNext(CommonJEntity<SqureHomeBean> entity) {
                    if (getView() != null) {
                        getView().success(entity);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() != null) {
                        XToastUtil.showToast(e.getMessage());
                    }
                }
            });
        }
    }


}
