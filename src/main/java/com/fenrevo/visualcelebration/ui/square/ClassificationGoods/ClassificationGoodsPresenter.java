/*
 * Loads category data over the network for the classification screen. Each request checks that a
 * view is attached before sending, and checks again when the reply or error arrives, so a detached
 * screen is neither called back nor toasted. A failure shows the exception message as a toast.
 */
package com.fenrevo.visualcelebration.ui.square.ClassificationGoods;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.model.PageEntity2;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.model.squre.GoodTypeEntry;

public class ClassificationGoodsPresenter extends BasePresenter<ClassificationGoodsView> {


    /**
     * Requests mallCategory with a null parent, page "1" and size "1000". onNext discards the
     * reply, so only an error has a visible effect.
     */
    public void goodsDetial() {
        if (getView() != null) {
            BaseApi.request( BaseApi.createApi_1(Api.class).mallCategory(null,"1","1000"),
                    new ObserverPack<CommonJEntity<PageEntity2<GoodTypeEntry>>>(){

                        @Override
                        public void onNext(CommonJEntity<PageEntity2<GoodTypeEntry>> entity) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getView() != null) {
                                XToastUtil.showToast(e.getMessage());
                            }
                        }
                    }
            );
        }
    }



    public void mallCategory() {
        if (getView() != null) {
            // Asks for one page of up to 1000 top-level entries with no parent, so the left list
            // is never paged.
            BaseApi.request( BaseApi.createApi_1(Api.class).fristType(null,"1","1000"),
                    new ObserverPack<CommonJEntity<PageEntity2<GoodTypeEntry>>>(){

                        @Override
                        public void onNext(CommonJEntity<PageEntity2<GoodTypeEntry>> entity) {
                            if (getView() != null) {
                                // Unwraps the response envelope and then the page wrapper to get
                                // the plain list.
                                getView().successList(entity.getData().getData());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getView() != null) {
                                XToastUtil.showToast(e.getMessage());
                            }
                        }
                    }
            );
        }
    }
}
