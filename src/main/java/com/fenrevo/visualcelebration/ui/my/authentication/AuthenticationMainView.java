/*
 * Callbacks through which a presenter hands authentication status entities to the authentication
 * screen.
 */
package com.fenrevo.visualcelebration.ui.my.authentication;

import com.elvatra.mvpframework.view.IBaseView;
import com.fenrevo.visualcelebration.model.me.AuthenticationStateEntity;

public  interface AuthenticationMainView extends IBaseView {
    void setAuthenticationStatus(AuthenticationStateEntity data);

    void setNowAuthenticationStatus(AuthenticationStateEntity data);
}
