/*
 * Empty presenter; FriendSettingActivity does all its work itself.
 */
package com.fenrevo.visualcelebration.ui.message.chat.friendSetting;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class FriendSettingPresenter extends BasePresenter<FriendSettingView> {

}
