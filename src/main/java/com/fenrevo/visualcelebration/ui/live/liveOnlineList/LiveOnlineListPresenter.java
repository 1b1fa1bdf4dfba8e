/*
 * Presenter for the online-list activity, adding nothing to BasePresenter.
 */
package com.fenrevo.visualcelebration.ui.live.liveOnlineList;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class LiveOnlineListPresenter extends BasePresenter<LiveOnlineListView> {
}
