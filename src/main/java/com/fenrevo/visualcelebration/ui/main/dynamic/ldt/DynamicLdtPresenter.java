/*
 * Presenter for the "fun" list; it has no logic of its own.
 */
package com.fenrevo.visualcelebration.ui.main.dynamic.ldt;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class DynamicLdtPresenter extends BasePresenter<DynamicLdtView> {

    public DynamicLdtPresenter() {
    }
}
