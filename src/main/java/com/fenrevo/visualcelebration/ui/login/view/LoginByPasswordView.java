/*
 * View contract with one callback that receives the login result as a string.
 */
package com.fenrevo.visualcelebration.ui.login.view;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * 密码登录接口
 */

public interface LoginByPasswordView extends IBaseView {

    void loginSuccess(String data);
}
