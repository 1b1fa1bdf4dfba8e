/*
 * View contract for the settings screen; it adds nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.mine.set;

import com.elvatra.mvpframework.view.IBaseView;

public interface SetView extends IBaseView{
}
