/*
 * Marker view interface for the video preview screen, adding nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.dynamic.publishBaiduVideoPreview;

import com.elvatra.mvpframework.view.IBaseView;

public interface PublishBaiduVideoPreviewView extends IBaseView {


}
