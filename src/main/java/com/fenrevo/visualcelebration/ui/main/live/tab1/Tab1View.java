/*
 * View contract for LiveFragment; it adds nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.main.live.tab1;

import com.elvatra.mvpframework.view.IBaseView;

public interface Tab1View extends IBaseView {
}
