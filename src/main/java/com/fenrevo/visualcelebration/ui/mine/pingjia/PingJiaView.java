/*
 * View contract for the review screen; it adds nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.mine.pingjia;

import com.elvatra.mvpframework.view.IBaseView;

public interface PingJiaView extends IBaseView {
}
