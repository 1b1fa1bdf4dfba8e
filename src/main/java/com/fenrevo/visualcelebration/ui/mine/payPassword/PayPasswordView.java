/*
 * Presenter callbacks for when the code is sent and when the payment password is saved.
 */
package com.fenrevo.visualcelebration.ui.mine.payPassword;

import com.elvatra.mvpframework.view.IBaseView;

public interface PayPasswordView extends IBaseView {
    void getCodeSuccess();
    void changePhone();
}
