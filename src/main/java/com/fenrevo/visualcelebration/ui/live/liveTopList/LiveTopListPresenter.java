/*
 * Presenter type for the ranking list; it adds nothing to BasePresenter.
 */
package com.fenrevo.visualcelebration.ui.live.liveTopList;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class LiveTopListPresenter extends BasePresenter<LiveTopListView> {
}
