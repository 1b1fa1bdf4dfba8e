/*
 * Presenter for the group list screen, adding nothing to BasePresenter.
 */
package com.fenrevo.visualcelebration.ui.message.chat.group.myGroup;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class MyGroupPresenter extends BasePresenter<MyGroupView> {

    public MyGroupPresenter() {
        
    }
}
