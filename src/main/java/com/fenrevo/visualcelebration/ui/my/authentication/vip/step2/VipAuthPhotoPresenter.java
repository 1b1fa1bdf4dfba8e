/*
 * An empty presenter for the second step; the screen does all its own validation.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.vip.step2;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class VipAuthPhotoPresenter extends BasePresenter<VipAuthPhotoView> {

}
