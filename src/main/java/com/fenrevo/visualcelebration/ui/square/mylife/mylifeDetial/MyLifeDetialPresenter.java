/*
 * Fetches the service detail and reports phone calls for the detail screen through the shared API.
 * Both requests are sent only while a view is attached.
 */
package com.fenrevo.visualcelebration.ui.square.mylife.mylifeDetial;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.ui.square.mylife.mylifeDetial.bean.ServerDetial;

public class MyLifeDetialPresenter extends BasePresenter<MyLifeDetialView> {
    public void servicedetail(String id) {
        if (getView() != null) {
            // The request shows the wait dialog from DialogUtils while it runs. On success the
            // data goes to successDetial only if the view is still attached and both the response
            // and its data are non-null, so an empty response leaves the screen unfilled.
            BaseApi.request(BaseApi.createApi_1(Api.class).servicedetail(id),
                    new ObserverPack<CommonJEntity<ServerDetial>>() {
                        @Override
                        public void onNext(CommonJEntity<ServerDetial> entity) {
                            if (getView() == null || entity == null ||
                                    entity.getData() == null) return;
                            getView().successDetial(entity.getData());
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getView() != null) {
                                // A failure shows the exception message as a toast, but only while
                                // a view is attached.
                                XToastUtil.showToast(e.getMessage());
                            }
                        }
                    }, DialogUtils.getWait(mContext));
        }
    }

    //点击电话 num增加
    public void serviceUpdateNum(String id) {
        if (getView() != null) {
            // Fire-and-forget: a bare ObserverPack is passed, so the result and any error are not
            // handled here.
            BaseApi.request(BaseApi.createApi_1(Api.class).serviceUpdateNum(id),
                    new ObserverPack());
        }
    }
}
