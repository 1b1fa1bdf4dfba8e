/*
 * Callback the presenter uses to report a successful add-to-cart.
 */
package com.fenrevo.visualcelebration.ui.square.goodsDetial.addcard;

import com.elvatra.mvpframework.view.IBaseView;

public interface AddCareView extends IBaseView {

    void getSuccess();
}
