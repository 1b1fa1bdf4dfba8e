/*
 * Presenter for the question screen that adds nothing to BasePresenter.
 */
package com.fenrevo.visualcelebration.ui.mine.ServiceSelect;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class ServerSelectPresenter extends BasePresenter<ServerSelectView> {

    public ServerSelectPresenter() {
    }
}
