/*
 * Presenter created by JFFragment; it adds nothing to BasePresenter.
 */
package com.fenrevo.visualcelebration.ui.mine.calculus.tab1;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class JFFragPresenter extends BasePresenter<JFfragView> {
}
