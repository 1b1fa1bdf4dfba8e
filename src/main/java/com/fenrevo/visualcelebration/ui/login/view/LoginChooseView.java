/*
 * View contract extending IBaseView whose single callback receives a bind result as a
 * CommonJEntity.
 */
package com.fenrevo.visualcelebration.ui.login.view;

import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.view.IBaseView;

/**
 * 实现登录MVV接口，继承接口IBaseView
 */

public interface LoginChooseView extends IBaseView {

    void bindSuccess(CommonJEntity data);
}
