/*
 * Empty presenter, since the activity makes the search requests itself.
 */
package com.fenrevo.visualcelebration.ui.dynamic.searchDynamic;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class SearchDynamicPresenter extends BasePresenter<SearchDynamicView> {


}
