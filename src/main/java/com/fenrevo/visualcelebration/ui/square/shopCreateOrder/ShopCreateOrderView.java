/*
 * Contract the presenter uses to read the screen's address, points and goods JSON, and to hand
 * back the default address, the price breakdown and the order result. ShopCreateOrderActivity
 * implements it.
 */
package com.fenrevo.visualcelebration.ui.square.shopCreateOrder;

import com.elvatra.mvpframework.view.IBaseView;
import com.fenrevo.visualcelebration.model.me.OrderPayEntry;
import com.fenrevo.visualcelebration.model.squre.AddressListEntry;

import java.util.HashMap;

public interface ShopCreateOrderView extends IBaseView {
    AddressListEntry getAddressEntity();
    String getJinfenNum();
    String getJsonListStr();
    void getDefult(AddressListEntry addressListEntry);
    void setOrderPayInfo(HashMap<String, Object> data);
    void orderSuccess(OrderPayEntry data, int code);
}
