/*
 * Presenter for the goods list screen, adding nothing to its base presenter.
 */
package com.fenrevo.visualcelebration.ui.square.goodsName;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class GoodsNamePresenter extends BasePresenter<GoodsNameView> {

    public GoodsNamePresenter() {
        super();
    }

}
