/*
 * Presenter for Tab3Fragment that adds nothing to BasePresenter.
 */
package com.fenrevo.visualcelebration.ui.live.live.livePlay.tab3;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class Tab3Presenter extends BasePresenter<Tab3View> {


}
