/*
 * View contract for the goods list, declaring nothing beyond the base view.
 */
package com.fenrevo.visualcelebration.ui.square.goodsName;

import com.elvatra.mvpframework.view.IBaseView;

public interface GoodsNameView extends IBaseView {

}
