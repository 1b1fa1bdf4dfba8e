/*
 * Presenter for the gift record screen; declares no behaviour of its own.
 */
package com.fenrevo.visualcelebration.ui.live.liveManager.giftRecord;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class GiftRecordPresenter extends BasePresenter<GiftRecordView> {

}
