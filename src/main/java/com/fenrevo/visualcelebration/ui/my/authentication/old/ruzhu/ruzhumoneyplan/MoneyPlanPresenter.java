/*
 * Presenter for MoneyPlanView, adding nothing to BasePresenter.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.old.ruzhu.ruzhumoneyplan;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class MoneyPlanPresenter extends BasePresenter<MoneyPlanView> {


}
