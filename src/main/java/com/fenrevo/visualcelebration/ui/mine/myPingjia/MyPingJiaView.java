/*
 * Empty view contract that MyPingJiasActivity implements, adding nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.mine.myPingjia;

import com.elvatra.mvpframework.view.IBaseView;

public interface MyPingJiaView extends IBaseView {

}
