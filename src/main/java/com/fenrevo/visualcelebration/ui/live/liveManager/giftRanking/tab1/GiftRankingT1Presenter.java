/*
 * Presenter for one gift ranking list tab, adding nothing to its base class.
 */
package com.fenrevo.visualcelebration.ui.live.liveManager.giftRanking.tab1;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class GiftRankingT1Presenter extends BasePresenter<GiftRankingT1View> {
}
