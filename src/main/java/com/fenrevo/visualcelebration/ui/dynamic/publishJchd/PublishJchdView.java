/*
 * Marker view interface for the activity post screen, adding nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.dynamic.publishJchd;

import com.elvatra.mvpframework.view.IBaseView;

public interface PublishJchdView extends IBaseView {


}
