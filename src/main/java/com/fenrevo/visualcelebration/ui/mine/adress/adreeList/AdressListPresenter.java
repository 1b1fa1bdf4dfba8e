/*
 * Presenter with no logic of its own, bound to the address list view.
 */
package com.fenrevo.visualcelebration.ui.mine.adress.adreeList;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class AdressListPresenter extends BasePresenter<AdressListView> {
    public AdressListPresenter() {
    }

}
