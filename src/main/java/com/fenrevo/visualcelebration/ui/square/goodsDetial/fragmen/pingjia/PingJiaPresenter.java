/*
 * Presenter for the review fragment, adding nothing to its base presenter.
 */
package com.fenrevo.visualcelebration.ui.square.goodsDetial.fragmen.pingjia;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class PingJiaPresenter extends BasePresenter<PingJiaView> {

    public PingJiaPresenter() {
        super();
    }

}
