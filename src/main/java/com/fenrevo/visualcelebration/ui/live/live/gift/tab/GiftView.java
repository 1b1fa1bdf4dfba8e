/*
 * Callback the gift presenter uses to hand a loaded gift list to its tab.
 */
package com.fenrevo.visualcelebration.ui.live.live.gift.tab;

import com.elvatra.mvpframework.view.IBaseView;
import com.fenrevo.visualcelebration.model.live.LiveGiftEntity;

import java.util.List;

public interface GiftView extends IBaseView {

    void setGift(List<LiveGiftEntity> entity);
}
