/*
 * View contract of three no-argument callbacks, one reporting a sent SMS code, extending
 * IBaseView.
 */
package com.fenrevo.visualcelebration.ui.login.view;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * 实现登录MVV接口，继承接口IBaseView
 */

public interface LoginRegisteredSmsView extends IBaseView {
    void sendSmsSuccess();
    void regsinSuccess();
    void getCodeSuccess();
}
