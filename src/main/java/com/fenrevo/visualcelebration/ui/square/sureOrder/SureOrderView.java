/*
 * Callbacks the presenter uses to hand results back to the confirm-order screen: the default
 * address, which may be null, the freight quote, and the order result with its response code.
 */
package com.fenrevo.visualcelebration.ui.square.sureOrder;

import com.elvatra.mvpframework.view.IBaseView;
import com.fenrevo.visualcelebration.model.me.OrderPayEntry;
import com.fenrevo.visualcelebration.model.squre.AddressListEntry;
import com.fenrevo.visualcelebration.model.squre.YunFeiEntry;

public interface SureOrderView extends IBaseView {
    void getDefult(AddressListEntry claimEntry);
    void getYunFei(YunFeiEntry yunFeiEntry);
    void orderSuccess(OrderPayEntry entry, int code);
}
