/*
 * View contract for the payment screen, declaring nothing beyond IBaseView.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.old.ruzhu.ruzhumoneyplan;

import com.elvatra.mvpframework.view.IBaseView;

public interface MoneyPlanView extends IBaseView {


}
