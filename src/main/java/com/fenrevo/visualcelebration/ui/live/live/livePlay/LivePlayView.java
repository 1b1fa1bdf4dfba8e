/*
 * Marker view contract for the live room screen, adding nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.live.live.livePlay;

import com.elvatra.mvpframework.view.IBaseView;

public interface LivePlayView extends IBaseView {
}
