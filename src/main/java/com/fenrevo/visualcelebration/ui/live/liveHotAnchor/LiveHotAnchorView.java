/*
 * View contract for the activity; it adds nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.live.liveHotAnchor;

import com.elvatra.mvpframework.view.IBaseView;

public interface LiveHotAnchorView extends IBaseView {
}
