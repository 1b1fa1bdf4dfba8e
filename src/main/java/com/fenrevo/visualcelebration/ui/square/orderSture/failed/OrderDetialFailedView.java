/*
 * Callback the failure presenter uses to return a placed order's payment data and response code.
 */
package com.fenrevo.visualcelebration.ui.square.orderSture.failed;

import com.elvatra.mvpframework.view.IBaseView;
import com.fenrevo.visualcelebration.model.me.OrderPayEntry;

public interface OrderDetialFailedView extends IBaseView {

    void orderSuccess(OrderPayEntry entity, int type);
}
