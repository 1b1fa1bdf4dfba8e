/*
 * Empty presenter that only ties the preview screen into the MVP base class.
 */
package com.fenrevo.visualcelebration.ui.dynamic.publishBaiduVideoPreview;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class PublishBaiduVideoPreviewPresenter extends BasePresenter<PublishBaiduVideoPreviewView> {


}
