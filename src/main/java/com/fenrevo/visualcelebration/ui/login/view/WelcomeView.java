package com.fenrevo.visualcelebration.ui.login.view;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * 欢迎页面的MVV接口，继承接口IBaseView
 */

public interface WelcomeView extends IBaseView {
}
