/*
 * View contract for the hot-anchor list that adds nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.live.liveHotAnchor.record;

import com.elvatra.mvpframework.view.IBaseView;

public interface LiveHotAnchorView extends IBaseView {
}
