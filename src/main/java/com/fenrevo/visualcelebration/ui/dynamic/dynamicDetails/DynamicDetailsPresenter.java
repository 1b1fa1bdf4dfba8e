/*
 * Presenter for the details screen, adding nothing to BasePresenter.
 */
package com.fenrevo.visualcelebration.ui.dynamic.dynamicDetails;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class DynamicDetailsPresenter extends BasePresenter<DynamicDetailsView> {
}
