/*
 * Runs the confirm-order network calls through BaseApi and passes each result to the attached
 * SureOrderView. Every method checks the view before sending and again in each callback, so a
 * response that arrives after the view is gone is dropped. Errors show the exception message as a
 * toast. order and getDefult pass a wait dialog to the request, and freight does not.
 */
package com.fenrevo.visualcelebration.ui.square.sureOrder;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.model.me.OrderPayEntry;
import com.fenrevo.visualcelebration.model.squre.AddressListEntry;
import com.fenrevo.visualcelebration.model.squre.YunFeiEntry;

public class SureOrderPresenter extends BasePresenter<SureOrderView> {
    public void order(String address,String areaid,String consignee,String jsonListStr,String tel) {
        if (getView() != null) {
            // The API takes these values in a different order from this method, with the cart JSON
            // first, the address last and a fixed "0" after it; keep the two lists matched when
            // changing either.
            BaseApi.request(BaseApi.createApi_1(Api.class).order(jsonListStr,tel,consignee,areaid,address,"0"), new ObserverPack<CommonJEntity<OrderPayEntry>>() {
                @Override
                public void onNext(CommonJEntity<OrderPayEntry> entity) {
                    if (getView() != null) {
                        // Data and code are both forwarded, even when the data is null, and the
                        // view chooses between payment and failure by the code.
                        getView().orderSuccess(entity.getData(),entity.getCode());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() != null) {
                        XToastUtil.showToast(e.getMessage());
                    }
                }
            },DialogUtils.getWait(mContext));
        }
    }

    public void freight(String id,String areaid,String shopCartIds,String jsonListStr,String addressid) {
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi_1(Api.class).freight(jsonListStr,addressid,areaid,shopCartIds,id), new ObserverPack<CommonJEntity<YunFeiEntry>>() {
                @Override
                public void onNext(CommonJEntity<YunFeiEntry> entity) {
                    // A response without data is dropped, so getYunFei never receives null from
                    // here.
                    if (getView() != null && entity.getData()!=null) {
                        getView().getYunFei(entity.getData());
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

    public void getDefult() {
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi_1(Api.class).defGet(), new ObserverPack<CommonJEntity<AddressListEntry>>() {
                @Override
                public void onNext(CommonJEntity<AddressListEntry> entity) {
                    if (getView() != null) {
                        // Null data is passed on so the view can show its empty-address state.
                        getView().getDefult(entity.getData());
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
