/*
 * Empty presenter for MyPingJiasActivity; everything it does comes from BasePresenter.
 */
package com.fenrevo.visualcelebration.ui.mine.myPingjia;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class MyPingJiaPresenter extends BasePresenter<MyPingJiaView> {

}
