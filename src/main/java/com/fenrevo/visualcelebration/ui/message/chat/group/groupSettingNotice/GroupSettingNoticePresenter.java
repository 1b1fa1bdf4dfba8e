/*
 * Empty presenter for the announcement screen; all logic lives in the activity.
 */
package com.fenrevo.visualcelebration.ui.message.chat.group.groupSettingNotice;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class GroupSettingNoticePresenter extends BasePresenter<GroupSettingNoticeView> {
}
