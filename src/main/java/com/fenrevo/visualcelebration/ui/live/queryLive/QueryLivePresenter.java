/*
 * Presenter for the live search screen, adding nothing to the base presenter.
 */
package com.fenrevo.visualcelebration.ui.live.queryLive;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class QueryLivePresenter extends BasePresenter<QueryLiveView> {
}
