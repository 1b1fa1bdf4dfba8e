/*
 * Presenter for the event detail screen, with no logic beyond BasePresenter.
 */
package com.fenrevo.visualcelebration.ui.dynamic.jchdDetails;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class JchdDetailsPresenter extends BasePresenter<JchdDetailsView> {
}
