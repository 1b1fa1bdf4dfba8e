/*
 * Presenter for LiveFragment; it adds nothing to BasePresenter.
 */
package com.fenrevo.visualcelebration.ui.main.live.tab1;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class Tab1Presenter extends BasePresenter<Tab1View> {
}
