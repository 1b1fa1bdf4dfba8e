/*
 * View contract for the gift record screen; adds no methods.
 */
package com.fenrevo.visualcelebration.ui.live.liveManager.giftRecord;

import com.elvatra.mvpframework.view.IBaseView;

public interface GiftRecordView extends IBaseView {
}
