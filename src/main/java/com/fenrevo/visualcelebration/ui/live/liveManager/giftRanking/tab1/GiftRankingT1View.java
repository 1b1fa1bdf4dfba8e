/*
 * View contract for a gift ranking list tab, adding nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.live.liveManager.giftRanking.tab1;

import com.elvatra.mvpframework.view.IBaseView;

public interface GiftRankingT1View extends IBaseView {
}
