/*
 * Callback through which the result presenter delivers the fetched authentication status to its
 * screen.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.vip.step4;

import com.elvatra.mvpframework.view.IBaseView;
import com.fenrevo.visualcelebration.model.me.AuthenticationStateEntity;

public interface VipAuthResultView extends IBaseView {
    void setAuthenticationStatus(AuthenticationStateEntity status);
}
