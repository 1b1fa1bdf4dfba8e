/*
 * View contract for the help detail screen; it adds nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.mine.helpCenter.helpDetial;

import com.elvatra.mvpframework.view.IBaseView;

public interface HelpDetialView extends IBaseView {
}
