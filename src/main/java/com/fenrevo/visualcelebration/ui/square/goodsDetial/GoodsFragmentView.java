/*
 * Callback contract; getSuccess receives the product from both the detail and the add-to-cart
 * replies.
 */
package com.fenrevo.visualcelebration.ui.square.goodsDetial;

import com.elvatra.mvpframework.view.IBaseView;
import com.fenrevo.visualcelebration.model.squre.ShopGoodEntry;

public interface GoodsFragmentView extends IBaseView {
    void getSuccess(ShopGoodEntry data);
}
