/*
 * Presenter for ConsumeView with no behavior beyond what BasePresenter provides.
 */
package com.fenrevo.visualcelebration.ui.mine.calculus.tab2;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class ConsumePresenter extends BasePresenter<ConsumeView> {
}
