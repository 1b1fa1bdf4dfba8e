/*
 * Empty presenter for the activity list; the fragment does all loading.
 */
package com.fenrevo.visualcelebration.ui.main.dynamic.jchd;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class DynamicJchdPresenter extends BasePresenter<DynamicJchdView> {

    public DynamicJchdPresenter() {

    }

}
