/*
 * View interface for one order list tab. It declares no methods.
 */
package com.fenrevo.visualcelebration.ui.my.myOrderList.fragment;

import com.elvatra.mvpframework.view.IBaseView;

public interface MyOrderListTabView extends IBaseView {
}
