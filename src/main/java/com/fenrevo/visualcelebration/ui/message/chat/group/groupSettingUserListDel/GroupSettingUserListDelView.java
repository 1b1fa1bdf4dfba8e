/*
 * View contract for the member-removal screen, adding nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.message.chat.group.groupSettingUserListDel;

import com.elvatra.mvpframework.view.IBaseView;

public interface GroupSettingUserListDelView extends IBaseView {

}
