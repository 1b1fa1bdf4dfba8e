/*
 * Presenter with no requests of its own; the list loads through the activity.
 */
package com.fenrevo.visualcelebration.ui.square.goodChiZui.list;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class GoodChiZuiPresenter extends BasePresenter<GoodChiZuiView> {

}
