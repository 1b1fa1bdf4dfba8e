/*
 * View callbacks for code retrieval, a sent SMS code, and a login result passed as a string.
 */
package com.fenrevo.visualcelebration.ui.login.view;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * 验证码登录接口
 */

public interface LoginBySmsView extends IBaseView {

    void getCodeSuccess();
//        发送验证码成功
    void sendSmsSuccess();
    //        登录成功
    void loginSuccess(String data);

}
