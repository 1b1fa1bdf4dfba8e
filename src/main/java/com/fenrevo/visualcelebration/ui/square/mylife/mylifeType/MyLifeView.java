/*
 * View contract for the service-type screen, adding nothing beyond IBaseView.
 */
package com.fenrevo.visualcelebration.ui.square.mylife.mylifeType;

import com.elvatra.mvpframework.view.IBaseView;

public interface MyLifeView extends IBaseView {
}
