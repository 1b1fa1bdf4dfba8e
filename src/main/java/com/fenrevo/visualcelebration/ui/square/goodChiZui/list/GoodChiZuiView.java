/*
 * Empty view contract that pairs the list activity with its presenter.
 */
package com.fenrevo.visualcelebration.ui.square.goodChiZui.list;

import com.elvatra.mvpframework.view.IBaseView;

public interface GoodChiZuiView extends IBaseView {

}
