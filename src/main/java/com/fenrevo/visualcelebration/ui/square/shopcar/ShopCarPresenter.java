/*
 * Sends the cart delete request for the cart screen and reports the outcome back through its view.
 */
package com.fenrevo.visualcelebration.ui.square.shopcar;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.fenrevo.visualcelebration.Api;

public class ShopCarPresenter extends BasePresenter<ShopCarView> {
    /**
     * id 购物车id
     */
    public void deleteCarts(String id){
        // Nothing is sent when no view is attached, and the callbacks check again because the view
        // can detach while the request runs.
        if(getView()!=null){
            BaseApi.request(BaseApi.createApi_1(Api.class).deleteCarts(id), new ObserverPack<CommonJEntity>() {
                @Override
                public void onNext(CommonJEntity commonJEntity) {
                    if(getView()!=null){
                        // On success the server's message is shown and the view is told to reload;
                        // an error only shows the exception message.
                        XToastUtil.showToast(commonJEntity.getMessage());
                        getView().deletSuccess();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if(getView()!=null){
                        XToastUtil.showToast(e.getMessage());
                    }
                }
            }, DialogUtils.getWait(mContext));
        }
    }
}
