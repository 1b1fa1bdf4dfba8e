/*
 * View contract for the event detail screen, adding nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.dynamic.jchdDetails;

import com.elvatra.mvpframework.view.IBaseView;

public interface JchdDetailsView extends IBaseView {
}
