/*
 * Binds BasePresenter to LiveHotAnchorView and declares no members of its own.
 */
package com.fenrevo.visualcelebration.ui.live.liveHotAnchor;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class LiveHotAnchorPresenter extends BasePresenter<LiveHotAnchorView> {
}
