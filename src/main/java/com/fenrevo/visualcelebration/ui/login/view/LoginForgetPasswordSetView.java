/*
 * View contract extending IBaseView with a single no-argument success callback.
 */
package com.fenrevo.visualcelebration.ui.login.view;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * 实现登录MVV接口，继承接口IBaseView
 */

public interface LoginForgetPasswordSetView extends IBaseView {

    void success();
}
