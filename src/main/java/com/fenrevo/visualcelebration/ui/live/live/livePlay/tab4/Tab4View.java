/*
 * View contract for Tab4Fragment that adds nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.live.live.livePlay.tab4;

import com.elvatra.mvpframework.view.IBaseView;

public interface Tab4View extends IBaseView {
}
