/*
 * Sends the product detail and add-to-cart requests for the detail screen and reports the results
 * through getSuccess. Each call does nothing while no view is attached, shows a wait dialog while
 * it runs and shows the error message as a toast on failure. The callbacks check the view again,
 * because it may be gone by the time the reply arrives.
 */
package com.fenrevo.visualcelebration.ui.square.goodsDetial;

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

public class GoodsFragmentPresenter extends BasePresenter<GoodsFragmentView> {
    public void goodsDetial(String goodId) {
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi_1(Api.class).goodsDetial(goodId),
                    new ObserverPack<CommonJEntity<ShopGoodEntry>>() {
                        @Override
                        public void onNext(CommonJEntity<ShopGoodEntry> baseListEntity) {
                            // A reply without data is dropped silently, so this request never
                            // passes null to getSuccess.
                            if (getView() != null && baseListEntity.getData() != null) {
                                getView().getSuccess(baseListEntity.getData());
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
    /**
     * description:点击加入购物车请求接口
     */
    public void addCart(String goodId,String specificationsId,String propertyId) {
        if (getView() != null) {
            // Reads the name stored under ShopGood_Guige1, which the detail screen clears when it
            // opens.
            String  specificationName1=X.prefer().getString(MyContext.ShopGood_Guige1);
            // The detail screen passes the quantity as specificationsId and the specification id
            // as propertyId.
            BaseApi.request(BaseApi.createApi_1(Api.class).addCart(goodId,specificationsId,propertyId,specificationName1),
                    new ObserverPack<CommonJEntity<ShopGoodEntry>>() {
                        @Override
                        public void onNext(CommonJEntity<ShopGoodEntry> baseListEntity) {
                            if (getView() != null ) {
                                // Shows the server's message, then forwards the data without a
                                // null check; getSuccess copes with null.
                                XToastUtil.showToast(baseListEntity.getMessage());
                                getView().getSuccess(baseListEntity.getData());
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
