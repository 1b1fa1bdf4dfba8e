/*
 * View contract for the TV screen, with nothing beyond IBaseView.
 */
package com.fenrevo.visualcelebration.ui.live.tvPlay;

import com.elvatra.mvpframework.view.IBaseView;

public interface TvPlayView extends IBaseView
{

}
