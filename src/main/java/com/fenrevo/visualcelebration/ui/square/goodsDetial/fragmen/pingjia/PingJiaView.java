/*
 * View contract for the review screen, declaring nothing beyond the base view.
 */
package com.fenrevo.visualcelebration.ui.square.goodsDetial.fragmen.pingjia;

import com.elvatra.mvpframework.view.IBaseView;

public interface PingJiaView extends IBaseView {

}
