/*
 * Presenter for the order screen's three network calls: the default address, the price breakdown
 * and order creation, each built from the Api interface through BaseApi. Every callback checks
 * getView() again before touching the view, because the screen can be gone by the time the reply
 * arrives. getOrderPayInfo reads the address, points and goods JSON from the view at call time, so
 * each request prices the screen's current state.
 */
package com.fenrevo.visualcelebration.ui.square.shopCreateOrder;

import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.model.me.OrderPayEntry;
import com.fenrevo.visualcelebration.model.squre.AddressListEntry;

import java.util.HashMap;

public class ShopCreateOrderPresenter extends BasePresenter<ShopCreateOrderView> {
    public void getDefult() {
        if (getView() != null) {
            // A DialogUtils wait dialog is passed with this request. The reply's data goes to the
            // view's getDefult.
            BaseApi.request(BaseApi.createApi_1(Api.class).defGet(), new ObserverPack<CommonJEntity<AddressListEntry>>() {
                @Override
                public void onNext(CommonJEntity<AddressListEntry> info) {
                    if (getView() != null) {
                        getView().getDefult(info.getData());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() != null) {
                        // On failure only the message is shown, and the view's address is left
                        // unchanged.
                        XToastUtil.showToast(e.getMessage());
                    }
                }
            }, DialogUtils.getWait(mContext));
        }
    }

    /**
     * 获取订单支付信息
     */
    public void getOrderPayInfo() {
        if (getView() != null) {
            AddressListEntry addressEntity = getView().getAddressEntity();
            // With no address, consignee, tel and address are sent as null.
            String consignee = null;
            String tel=null;
            String address=null;
            if (addressEntity != null) {
                consignee = addressEntity.getConsignee();
                tel=addressEntity.getTel();
                address=addressEntity.getAddress();
            }
            String jinfenNum = getView().getJinfenNum();//使用的积分数量
            String jsonListStr = getView().getJsonListStr();//商品json集合

            // Unlike the other two calls, this one passes no wait dialog, so the many requests
            // fired while typing points show none.
            BaseApi.request(BaseApi.createApi_1(Api.class).getOrderPayInfo(consignee, tel, address, jinfenNum, jsonListStr), new ObserverPack<CommonJEntity<HashMap<String, Object>>>() {
                @Override
                public void onNext(CommonJEntity<HashMap<String, Object>> info) {
                    if (getView() != null) {
                        getView().setOrderPayInfo(info.getData());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // After the base handler runs, a message containing 规格信息错误 tells the user the
                    // item is off sale and closes the screen. Any other non-empty message is shown
                    // as is, and an empty one adds nothing.
                    super.onError(e);
                    if (getView() != null) {
                        String content = e.getMessage();
                        if (!TextUtils.isEmpty(content)) {
                            if (content.contains("规格信息错误")) {
                                XToastUtil.showToast("商品已下架,无法购买");
                                mContext.finish();
                            } else {
                                XToastUtil.showToast(e.getMessage());
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 生成订单
     */
    public void order(String address, String areaids, String consignee, String goodsjson, String tel, String integral) {
        if (getView() != null) {
            // The Api argument order differs from this method's: goods JSON, tel, consignee, area
            // ids, address, points. The screen passes its ids extra as areaids.
            BaseApi.request(BaseApi.createApi_1(Api.class).order(goodsjson, tel, consignee, areaids, address, integral), new ObserverPack<CommonJEntity<OrderPayEntry>>() {
                @Override
                public void onNext(CommonJEntity<OrderPayEntry> info) {
                    if (getView() != null) {
                        // Both the body and the response code go to the view. The view opens
                        // payment on REQUEST_OK and the failed-order screen otherwise.
                        getView().orderSuccess(info.getData(), info.getCode());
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
