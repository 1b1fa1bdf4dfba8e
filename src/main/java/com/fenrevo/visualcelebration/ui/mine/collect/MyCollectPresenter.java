/*
 * Presenter for the collection screen, holding no logic of its own.
 */
package com.fenrevo.visualcelebration.ui.mine.collect;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class MyCollectPresenter extends BasePresenter<MyCollectView> {
}
