/*
 * View contract for the list screen, adding nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.mine.fensi;

import com.elvatra.mvpframework.view.IBaseView;

public interface FenSiView extends IBaseView {

}
