/*
 * Callback that the result presenter uses to deliver the fetched verification status, which may be
 * null, to the screen.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.realName.step3;

import com.elvatra.mvpframework.view.IBaseView;
import com.fenrevo.visualcelebration.model.me.AuthenticationStateEntity;

public interface RealNameAuthResultView extends IBaseView {
    void setAuthenticationStatus(AuthenticationStateEntity model);
}
