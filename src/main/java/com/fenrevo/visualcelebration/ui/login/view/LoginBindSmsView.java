/*
 * View callbacks for a sent SMS code and a bind result delivered as a CommonJEntity.
 */
package com.fenrevo.visualcelebration.ui.login.view;

import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.view.IBaseView;

/**
 * 实现登录MVV接口，继承接口IBaseView
 */

public interface LoginBindSmsView extends IBaseView {
    void sendSmsSuccess();

    void bindSuccess(CommonJEntity data);
}
