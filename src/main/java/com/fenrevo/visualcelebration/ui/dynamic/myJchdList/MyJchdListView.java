/*
 * View contract for the list screen; it declares no methods beyond IBaseView.
 */
package com.fenrevo.visualcelebration.ui.dynamic.myJchdList;

import com.elvatra.mvpframework.view.IBaseView;

public interface MyJchdListView extends IBaseView {
}
