/*
 * View contract extending IBaseView with one no-argument success callback.
 */
package com.fenrevo.visualcelebration.ui.login.view;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * 实现登录MVV接口，继承接口IBaseView
 */

public interface LoginAddAttentionView extends IBaseView {
    void success();
}
