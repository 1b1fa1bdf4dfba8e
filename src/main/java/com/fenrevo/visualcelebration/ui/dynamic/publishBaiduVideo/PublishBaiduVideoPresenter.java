/*
 * Presenter for the recording screen, adding nothing to BasePresenter.
 */
package com.fenrevo.visualcelebration.ui.dynamic.publishBaiduVideo;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class PublishBaiduVideoPresenter extends BasePresenter<PublishBaiduVideoView> {
}
