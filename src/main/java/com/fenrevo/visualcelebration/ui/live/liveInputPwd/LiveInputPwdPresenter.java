/*
 * Presenter for the password screen that adds nothing to BasePresenter.
 */
package com.fenrevo.visualcelebration.ui.live.liveInputPwd;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class LiveInputPwdPresenter extends BasePresenter<LiveInputPwdView> {
}
