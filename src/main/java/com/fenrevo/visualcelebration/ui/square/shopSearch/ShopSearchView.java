/*
 * View contract for the search screen; it adds nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.square.shopSearch;

import com.elvatra.mvpframework.view.IBaseView;

public interface ShopSearchView extends IBaseView {
}
