/*
 * The callback the third-step presenter uses to tell the screen that submission succeeded.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.vip.step3;

import com.elvatra.mvpframework.view.IBaseView;

public interface VipAuthNameView extends IBaseView {

    void success();
}
