/*
 * View contract for the gift ranking fragment, declaring nothing beyond IBaseView.
 */
package com.fenrevo.visualcelebration.ui.live.liveManager.giftRanking;

import com.elvatra.mvpframework.view.IBaseView;

public interface GiftRankingView extends IBaseView {
}
