/*
 * Presenter for the list screen, carrying no logic of its own.
 */
package com.fenrevo.visualcelebration.ui.mine.fensi;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class FenSiPresenter extends BasePresenter<FenSiView> {

}
