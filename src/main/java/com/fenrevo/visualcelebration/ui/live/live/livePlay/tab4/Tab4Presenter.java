/*
 * Presenter for Tab4Fragment that adds nothing to BasePresenter.
 */
package com.fenrevo.visualcelebration.ui.live.live.livePlay.tab4;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class Tab4Presenter extends BasePresenter<Tab4View> {


}
