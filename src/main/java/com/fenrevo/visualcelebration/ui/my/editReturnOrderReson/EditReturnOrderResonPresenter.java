/*
 * Empty presenter for EditReturnOrderResonView; the reason screen uses EditReturnOrderPresenter
 * instead.
 */
package com.fenrevo.visualcelebration.ui.my.editReturnOrderReson;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class EditReturnOrderResonPresenter extends BasePresenter<EditReturnOrderResonView> {
}
