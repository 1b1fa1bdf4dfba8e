/*
 * Presenter for the success screen; it adds nothing to the base presenter.
 */
package com.fenrevo.visualcelebration.ui.square.orderSture.success;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class OrderDetialSuccessPresenter extends BasePresenter<OrderDetialSuccessView> {
}
