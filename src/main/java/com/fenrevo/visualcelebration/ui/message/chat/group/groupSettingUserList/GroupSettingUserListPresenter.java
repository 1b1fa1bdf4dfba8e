/*
 * Empty presenter for the member list; the activity holds the logic.
 */
package com.fenrevo.visualcelebration.ui.message.chat.group.groupSettingUserList;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class GroupSettingUserListPresenter extends BasePresenter<GroupSettingUserListView> {

}
