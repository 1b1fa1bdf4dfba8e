/*
 * Presenter for the point-selection screen that adds nothing to BasePresenter.
 */
package com.fenrevo.visualcelebration.ui.map.baidu.selectPoint;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class SelectPointPresenter extends BasePresenter<SelectPointView> {
}
