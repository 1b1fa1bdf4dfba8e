package com.fenrevo.visualcelebration.ui.login.view;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * 登陆绑定手机号接口
 */

public interface LoginBindMobileView extends IBaseView {
}
