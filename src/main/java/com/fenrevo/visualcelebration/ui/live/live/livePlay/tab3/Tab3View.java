/*
 * View contract for Tab3Fragment that adds nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.live.live.livePlay.tab3;

import com.elvatra.mvpframework.view.IBaseView;

public interface Tab3View extends IBaseView {
}
