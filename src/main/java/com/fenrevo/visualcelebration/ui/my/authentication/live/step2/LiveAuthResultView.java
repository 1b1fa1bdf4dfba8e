/*
 * Callback through which the result presenter hands the fetched certification status to the
 * screen.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.live.step2;

import com.elvatra.mvpframework.view.IBaseView;
import com.fenrevo.visualcelebration.model.me.AuthenticationStateEntity;

/***
 * 主播认证结果页面
 */
public interface LiveAuthResultView extends IBaseView {

    void setAuthenticationStatus(AuthenticationStateEntity data);

}
