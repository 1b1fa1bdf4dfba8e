/*
 * Presenter for the member-removal screen, adding nothing to BasePresenter.
 */
package com.fenrevo.visualcelebration.ui.message.chat.group.groupSettingUserListDel;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class GroupSettingUserListDelPresenter extends BasePresenter<GroupSettingUserListDelView> {

    public GroupSettingUserListDelPresenter() {
        
    }
}
