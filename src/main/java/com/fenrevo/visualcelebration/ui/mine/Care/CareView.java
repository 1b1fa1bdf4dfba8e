/*
 * View contract for the follow list, adding nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.mine.Care;

import com.elvatra.mvpframework.view.IBaseView;

public interface CareView extends IBaseView {
}
