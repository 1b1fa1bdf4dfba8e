/*
 * Empty view contract for the group info presenter, adding nothing to the base view.
 */
package com.fenrevo.visualcelebration.ui.message.chat.group.groupSettingInfo;

import com.elvatra.mvpframework.view.IBaseView;

public interface GroupSettingInfoView extends IBaseView {

}
