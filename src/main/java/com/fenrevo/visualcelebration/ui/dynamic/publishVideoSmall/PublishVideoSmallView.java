/*
 * View contract exposing the launch "from" value used for the post type.
 */
package com.fenrevo.visualcelebration.ui.dynamic.publishVideoSmall;

import com.elvatra.mvpframework.view.IBaseView;

public interface PublishVideoSmallView  extends IBaseView {
    String getFrom();
}
