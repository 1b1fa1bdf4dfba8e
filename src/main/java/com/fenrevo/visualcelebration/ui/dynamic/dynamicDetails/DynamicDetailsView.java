/*
 * View contract for the details screen, declaring nothing beyond IBaseView.
 */
package com.fenrevo.visualcelebration.ui.dynamic.dynamicDetails;

import com.elvatra.mvpframework.view.IBaseView;

public interface DynamicDetailsView extends IBaseView {
}
