/*
 * Empty presenter for DynamicWddtView that adds nothing to BasePresenter.
 */
package com.fenrevo.visualcelebration.ui.main.dynamic.wddt;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class DynamicWddtPresenter extends BasePresenter<DynamicWddtView> {

}
