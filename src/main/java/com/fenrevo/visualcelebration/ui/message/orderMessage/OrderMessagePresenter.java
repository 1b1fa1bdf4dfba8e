/*
 * Presenter typed to OrderMessageView that adds nothing to BasePresenter.
 */
package com.fenrevo.visualcelebration.ui.message.orderMessage;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class OrderMessagePresenter extends BasePresenter<OrderMessageView> {

}
