/*
 * View contract that adds nothing beyond IBaseView for its presenter.
 */
package com.fenrevo.visualcelebration.ui.dynamic.publishJrkd;

import com.elvatra.mvpframework.view.IBaseView;

public interface PublishJrkdView  extends IBaseView {



}
