/*
 * Presenter for the video list; it has no logic of its own.
 */
package com.fenrevo.visualcelebration.ui.main.dynamic.movie;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class DynamicMoviePresenter extends BasePresenter<DynamicMovieView> {

    public DynamicMoviePresenter() {
    }
}
