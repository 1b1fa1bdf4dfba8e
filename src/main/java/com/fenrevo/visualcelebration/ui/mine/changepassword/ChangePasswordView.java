/*
 * Change-password view contract; adds no callbacks beyond IBaseView.
 */
package com.fenrevo.visualcelebration.ui.mine.changepassword;

import com.elvatra.mvpframework.view.IBaseView;

public interface ChangePasswordView extends IBaseView {

}
