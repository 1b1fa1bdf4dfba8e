/*
 * View contract for the recording screen, adding no methods beyond IBaseView.
 */
package com.fenrevo.visualcelebration.ui.dynamic.publishBaiduVideo;

import com.elvatra.mvpframework.view.IBaseView;

public interface PublishBaiduVideoView extends IBaseView {
}
