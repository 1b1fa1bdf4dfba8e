/*
 * Callback through which the result presenter hands the fetched authentication status, possibly
 * null, to the screen.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.shop.step3;

import com.elvatra.mvpframework.view.IBaseView;
import com.fenrevo.visualcelebration.model.me.AuthenticationStateEntity;

public interface ShopAuthResulView extends IBaseView {
    void setAuthenticationStatus(AuthenticationStateEntity data);
}
