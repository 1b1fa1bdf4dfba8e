/*
 * View callbacks for a sent SMS code and two separate code-success results, each carrying a
 * string.
 */
package com.fenrevo.visualcelebration.ui.login.view;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * 实现登录MVV接口，继承接口IBaseView
 */

public interface LoginForgetPasswordSmsView extends IBaseView {
    void sendSmsSuccess();
    void getCodeSuccess(String data);
    void getCodeSuccess2(String data);
}
