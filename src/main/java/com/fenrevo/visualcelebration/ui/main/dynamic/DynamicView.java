/*
 * View contract for the category tab screen, with no methods beyond IBaseView.
 */
package com.fenrevo.visualcelebration.ui.main.dynamic;

import com.elvatra.mvpframework.view.IBaseView;

public interface DynamicView extends IBaseView {



}
