/*
 * View contract for the ranking list, adding nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.live.liveTopList;

import com.elvatra.mvpframework.view.IBaseView;

public interface LiveTopListView extends IBaseView {
}
