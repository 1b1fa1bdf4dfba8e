/*
 * View interface for the point-selection screen that adds no methods.
 */
package com.fenrevo.visualcelebration.ui.map.baidu.selectPoint;

import com.elvatra.mvpframework.view.IBaseView;

public interface SelectPointView extends IBaseView{
}
