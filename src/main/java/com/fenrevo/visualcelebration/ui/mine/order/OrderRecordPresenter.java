/*
 * Empty presenter for OrderRecordActivity; everything it does comes from BasePresenter.
 */
package com.fenrevo.visualcelebration.ui.mine.order;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class OrderRecordPresenter extends BasePresenter<OrderRecordView> {

}
