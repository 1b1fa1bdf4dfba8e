/*
 * Sends the add-to-cart request for the activity. It reads the stored specification label from
 * preferences and calls the cart API with goods id, count and product id while a wait dialog
 * shows. On success it shows the server message and calls getSuccess on the view. On failure it
 * only shows the error message.
 */
package com.fenrevo.visualcelebration.ui.square.goodsDetial.addcard;

import android.util.Log;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.context.MyContext;
import com.fenrevo.visualcelebration.model.squre.ShopGoodEntry;

public class AddCarePresenter extends BasePresenter<AddCareView> {

    public void addCart(String id, String num, String goodId) {
        // Nothing is sent when no view is attached.
        if (getView() != null) {
            Log.i("商品",id+"---"+num+"---"+goodId);
            String ShopGood_Guige1 = X.prefer().getString(MyContext.ShopGood_Guige1);
            BaseApi.request(BaseApi.createApi_1(Api.class).addCart(id, num, goodId,ShopGood_Guige1), new ObserverPack<CommonJEntity<ShopGoodEntry>>() {

                @Override
                public void onNext(CommonJEntity<ShopGoodEntry> entity) {
                    // The view may detach while the request runs, so it is checked again before
                    // use.
                    if (getView() != null) {
                        XToastUtil.showToast(entity.getMessage());
                        getView().getSuccess();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Failure only shows a toast; the screen stays open so the user can retry.
                    if (getView() != null) {
                        XToastUtil.showToast(e.getMessage());
                    }
                }
            }, DialogUtils.getWait(mContext));
        }
    }

}
