/*
 * Marker view contract for the search screen, adding nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.dynamic.searchDynamic;

import com.elvatra.mvpframework.view.IBaseView;

public interface SearchDynamicView extends IBaseView {

}
