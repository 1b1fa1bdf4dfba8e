/*
 * View contract that adds nothing beyond IBaseView for the question presenter.
 */
package com.fenrevo.visualcelebration.ui.dynamic.publishNwwd;

import com.elvatra.mvpframework.view.IBaseView;

public interface PublishNwwdView  extends IBaseView {

}
