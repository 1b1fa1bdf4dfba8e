/*
 * Presenter for the video details screen; it adds nothing to BasePresenter.
 */
package com.fenrevo.visualcelebration.ui.dynamic.movieDetails;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class MovieDetailsPresenter extends BasePresenter<MovieDetailsView> {

}
