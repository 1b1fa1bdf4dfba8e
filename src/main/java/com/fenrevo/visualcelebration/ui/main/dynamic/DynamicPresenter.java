/*
 * Presenter for the category tab screen; it adds nothing to the base presenter.
 */
package com.fenrevo.visualcelebration.ui.main.dynamic;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class DynamicPresenter extends BasePresenter<DynamicView> {
}
