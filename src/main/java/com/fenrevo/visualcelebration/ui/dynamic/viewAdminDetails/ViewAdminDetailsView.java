/*
 * Contract for the article detail screen; it adds nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.dynamic.viewAdminDetails;

import com.elvatra.mvpframework.view.IBaseView;

public interface ViewAdminDetailsView extends IBaseView {

}
