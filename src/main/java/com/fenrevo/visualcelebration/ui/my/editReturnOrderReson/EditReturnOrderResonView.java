/*
 * Empty view contract paired with EditReturnOrderResonPresenter; it declares no callbacks.
 */
package com.fenrevo.visualcelebration.ui.my.editReturnOrderReson;

import com.elvatra.mvpframework.view.IBaseView;

public interface EditReturnOrderResonView extends IBaseView {
}
