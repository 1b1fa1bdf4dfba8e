/*
 * Presenter for the gift ranking fragment, adding nothing to its base class.
 */
package com.fenrevo.visualcelebration.ui.live.liveManager.giftRanking;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class GiftRankingPresenter extends BasePresenter<GiftRankingView> {
}
