/*
 * Presenter for the hot-anchor list that adds nothing to BasePresenter.
 */
package com.fenrevo.visualcelebration.ui.live.liveHotAnchor.record;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class LiveHotAnchorPresenter extends BasePresenter<LiveHotAnchorView> {
}
