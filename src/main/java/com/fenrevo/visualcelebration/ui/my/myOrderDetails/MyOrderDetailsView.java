/*
 * Defines the callback the order details presenter uses to deliver a loaded order to the screen.
 */
package com.fenrevo.visualcelebration.ui.my.myOrderDetails;

import com.elvatra.mvpframework.view.IBaseView;
import com.fenrevo.visualcelebration.model.me.OrderPayEntry;

public interface MyOrderDetailsView extends IBaseView {
    void setOrderDetails(OrderPayEntry data);
}
