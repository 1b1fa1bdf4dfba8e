/*
 * Empty view contract for the group settings presenter, adding nothing to the base view.
 */
package com.fenrevo.visualcelebration.ui.message.chat.group.groupSetting;

import com.elvatra.mvpframework.view.IBaseView;

public interface GroupSettingView extends IBaseView {
}
