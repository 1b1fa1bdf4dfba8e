/*
 * An empty view contract for the second step, holding only what IBaseView provides.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.vip.step2;

import com.elvatra.mvpframework.view.IBaseView;

public interface VipAuthPhotoView extends IBaseView {

}
