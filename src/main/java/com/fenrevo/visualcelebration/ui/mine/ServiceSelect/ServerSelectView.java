/*
 * View contract for the question screen with no methods beyond IBaseView.
 */
package com.fenrevo.visualcelebration.ui.mine.ServiceSelect;

import com.elvatra.mvpframework.view.IBaseView;

public interface ServerSelectView extends IBaseView {
}
