/*
 * Callbacks MinePresenter uses to hand profile data and authentication state back to the screen
 * after each request succeeds.
 */
package com.fenrevo.visualcelebration.ui.main.mine;

import com.elvatra.mvpframework.view.IBaseView;
import com.fenrevo.visualcelebration.model.UserInfoEntity;
import com.fenrevo.visualcelebration.model.me.AuthenticationStateEntity;

public interface MineView extends IBaseView {
    void setUserInfo(UserInfoEntity value);

    void setAuthenticationStatus(AuthenticationStateEntity data);
}
