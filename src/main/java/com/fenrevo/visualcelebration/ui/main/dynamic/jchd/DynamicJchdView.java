/*
 * View contract for the activity list; it adds nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.main.dynamic.jchd;

import com.elvatra.mvpframework.view.IBaseView;

public interface DynamicJchdView extends IBaseView {

}
