/*
 * Callbacks the presenter makes to the order screen after loading, refund, cancel and receipt
 * requests succeed.
 */
package com.fenrevo.visualcelebration.ui.mine.myOrderDetails;

import com.elvatra.mvpframework.view.IBaseView;
import com.fenrevo.visualcelebration.model.me.OrderPayEntry;

public interface OrderDetailsView extends IBaseView {
    //订单详情
    void orderSuccess(OrderPayEntry bean);
    void returnMoney();
    void cancelSuccess();

    void accectSuccess();

}
