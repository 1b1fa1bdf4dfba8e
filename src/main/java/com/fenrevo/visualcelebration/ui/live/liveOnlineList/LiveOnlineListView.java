/*
 * View contract for the online list, declaring nothing beyond IBaseView.
 */
package com.fenrevo.visualcelebration.ui.live.liveOnlineList;

import com.elvatra.mvpframework.view.IBaseView;

public interface LiveOnlineListView extends IBaseView {
}
