/*
 * View callbacks for a sent SMS code and a login carrying string data.
 */
package com.fenrevo.visualcelebration.ui.login.view;

import com.elvatra.mvpframework.view.IBaseView;

public interface BindMobleWechartView extends IBaseView {
    void sendSmsSuccess();
    void loginSuccess(String data);
}
