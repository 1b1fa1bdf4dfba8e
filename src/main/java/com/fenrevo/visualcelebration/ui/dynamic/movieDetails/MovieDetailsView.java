/*
 * View contract for the details screen; it declares no methods beyond IBaseView.
 */
package com.fenrevo.visualcelebration.ui.dynamic.movieDetails;

import com.elvatra.mvpframework.view.IBaseView;

public interface MovieDetailsView extends IBaseView {
}
