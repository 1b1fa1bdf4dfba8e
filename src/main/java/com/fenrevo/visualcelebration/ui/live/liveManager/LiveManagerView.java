/*
 * View contract for the live management screen, declaring nothing beyond IBaseView.
 */
package com.fenrevo.visualcelebration.ui.live.liveManager;

import com.elvatra.mvpframework.view.IBaseView;

public interface LiveManagerView extends IBaseView {
}
