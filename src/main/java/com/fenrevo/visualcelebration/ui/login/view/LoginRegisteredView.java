/*
 * View contract extending IBaseView whose single success callback receives a LoginXieYiEntry model
 * object.
 */
package com.fenrevo.visualcelebration.ui.login.view;

import com.elvatra.mvpframework.view.IBaseView;
import com.fenrevo.visualcelebration.model.login.LoginXieYiEntry;

/**
 * 实现登录MVV接口，继承接口IBaseView
 */

public interface LoginRegisteredView extends IBaseView  {
    void success(LoginXieYiEntry data);
}
