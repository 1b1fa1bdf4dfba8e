/*
 * Empty view contract for the member list, beyond IBaseView.
 */
package com.fenrevo.visualcelebration.ui.message.chat.group.groupSettingUserList;

import com.elvatra.mvpframework.view.IBaseView;

public interface GroupSettingUserListView extends IBaseView {
}
