/*
 * View contract that the cart presenter calls once a delete request succeeds.
 */
package com.fenrevo.visualcelebration.ui.square.shopcar;

import com.elvatra.mvpframework.view.IBaseView;

public interface ShopCarView extends IBaseView {
    void deletSuccess();
}
