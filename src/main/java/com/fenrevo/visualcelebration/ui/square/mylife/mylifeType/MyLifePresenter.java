/*
 * Presenter bound to MyLifeView for the service-type screen; it holds no state.
 */
package com.fenrevo.visualcelebration.ui.square.mylife.mylifeType;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class MyLifePresenter extends BasePresenter<MyLifeView> {
    public void servicedetail(String id, String typeId) {
    }
}
