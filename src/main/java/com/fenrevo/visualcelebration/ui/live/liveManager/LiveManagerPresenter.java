/*
 * Presenter for the live management screen, adding no behaviour beyond its base class.
 */
package com.fenrevo.visualcelebration.ui.live.liveManager;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class LiveManagerPresenter extends BasePresenter<LiveManagerView> {
}
