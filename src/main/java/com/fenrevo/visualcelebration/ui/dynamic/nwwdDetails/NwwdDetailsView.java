/*
 * View contract for the detail page; it adds nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.dynamic.nwwdDetails;

import com.elvatra.mvpframework.view.IBaseView;

public interface NwwdDetailsView extends IBaseView {

}
