/*
 * View contract for the success screen; it adds no methods to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.square.orderSture.success;

import com.elvatra.mvpframework.view.IBaseView;

public interface OrderDetialSuccessView extends IBaseView {
}
