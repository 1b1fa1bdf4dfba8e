/*
 * Presenter for the article list; adds nothing to BasePresenter.
 */
package com.fenrevo.visualcelebration.ui.main.dynamic.nwwd;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class DynamicNwwdPresenter extends BasePresenter<DynamicNwwdView> {
}
