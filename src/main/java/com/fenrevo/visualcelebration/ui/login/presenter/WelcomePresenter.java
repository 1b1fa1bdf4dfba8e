package com.fenrevo.visualcelebration.ui.login.presenter;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.fenrevo.visualcelebration.ui.login.view.WelcomeView;

/**
 * 欢迎页面
 */
public class WelcomePresenter extends BasePresenter<WelcomeView> {
}
