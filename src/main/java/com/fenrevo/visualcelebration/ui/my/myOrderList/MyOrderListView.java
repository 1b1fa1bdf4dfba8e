/*
 * View interface for the order list screen. It declares no methods.
 */
package com.fenrevo.visualcelebration.ui.my.myOrderList;

import com.elvatra.mvpframework.view.IBaseView;

public interface MyOrderListView extends IBaseView {

}
