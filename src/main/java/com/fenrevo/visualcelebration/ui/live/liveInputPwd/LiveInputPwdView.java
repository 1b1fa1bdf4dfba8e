/*
 * View contract for the password screen that adds nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.live.liveInputPwd;

import com.elvatra.mvpframework.view.IBaseView;

public interface LiveInputPwdView extends IBaseView {
}
