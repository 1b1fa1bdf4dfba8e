/*
 * Callbacks the step-one presenter uses after the code is sent and after it is verified.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.realName.step1;

import com.elvatra.mvpframework.view.IBaseView;

public interface RealNameAuthView extends IBaseView {

    void getSuccess();

    void getCode();
}
