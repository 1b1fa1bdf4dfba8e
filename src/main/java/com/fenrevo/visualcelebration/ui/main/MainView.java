/*
 * View contract through which MainPresenter hands sign-in log data to the main screen.
 */
package com.fenrevo.visualcelebration.ui.main;

import com.elvatra.mvpframework.view.IBaseView;
import com.fenrevo.visualcelebration.model.QianDaoEntry;

public interface MainView extends IBaseView {//继承接口IBaseView

    void getSigns(QianDaoEntry data);
}
