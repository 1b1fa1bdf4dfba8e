/*
 * View contract for the live search screen, with nothing beyond IBaseView.
 */
package com.fenrevo.visualcelebration.ui.live.queryLive;

import com.elvatra.mvpframework.view.IBaseView;

public interface QueryLiveView extends IBaseView
{

}
