/*
 * View contract for the records screen, adding nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.dynamic.myJchdListDetails;

import com.elvatra.mvpframework.view.IBaseView;

public interface MyJchdListDetailsView extends IBaseView {
}
