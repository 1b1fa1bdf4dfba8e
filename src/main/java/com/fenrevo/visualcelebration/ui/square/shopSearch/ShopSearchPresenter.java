/*
 * Presenter for the search screen; it adds nothing, and the activity sends its requests itself.
 */
package com.fenrevo.visualcelebration.ui.square.shopSearch;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class ShopSearchPresenter extends BasePresenter<ShopSearchView> {
}
