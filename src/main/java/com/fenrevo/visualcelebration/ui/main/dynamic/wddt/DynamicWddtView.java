/*
 * Empty view contract that adds nothing beyond IBaseView's methods.
 */
package com.fenrevo.visualcelebration.ui.main.dynamic.wddt;

import com.elvatra.mvpframework.view.IBaseView;

public interface DynamicWddtView extends IBaseView {

}
