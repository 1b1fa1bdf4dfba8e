/*
 * View contract for ConsumeFragment that adds nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.mine.calculus.tab2;

import com.elvatra.mvpframework.view.IBaseView;

public interface ConsumeView extends IBaseView {
}
