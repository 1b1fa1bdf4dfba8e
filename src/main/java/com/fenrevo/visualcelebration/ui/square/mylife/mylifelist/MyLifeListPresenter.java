/*
 * Presenter with no logic of its own, created by MyLifeListActivity.
 */
package com.fenrevo.visualcelebration.ui.square.mylife.mylifelist;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class MyLifeListPresenter extends BasePresenter<MyLifeListView> {
}
