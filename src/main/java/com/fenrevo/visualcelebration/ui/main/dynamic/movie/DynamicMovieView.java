/*
 * View contract for the video list; it adds nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.main.dynamic.movie;

import com.elvatra.mvpframework.view.IBaseView;

public interface DynamicMovieView extends IBaseView {
}
