/*
 * Empty view contract for the guide screen; it adds nothing beyond IBaseView.
 */
package com.fenrevo.visualcelebration.ui.guide;

import com.elvatra.mvpframework.view.IBaseView;

public interface GuideView extends IBaseView {
}
