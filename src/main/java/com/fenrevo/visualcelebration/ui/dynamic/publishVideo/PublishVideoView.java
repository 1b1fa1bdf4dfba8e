/*
 * View contract exposing the launch "from" value used for the post type.
 */
package com.fenrevo.visualcelebration.ui.dynamic.publishVideo;

import com.elvatra.mvpframework.view.IBaseView;

public interface PublishVideoView  extends IBaseView {
    String getFrom();
}
