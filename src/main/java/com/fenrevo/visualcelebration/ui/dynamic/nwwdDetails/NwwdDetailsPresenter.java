/*
 * Presenter for the detail page; it adds no logic to BasePresenter.
 */
package com.fenrevo.visualcelebration.ui.dynamic.nwwdDetails;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class NwwdDetailsPresenter extends BasePresenter<NwwdDetailsView> {
}
