/*
 * Marker view for the friend settings screen, adding nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.message.chat.friendSetting;

import com.elvatra.mvpframework.view.IBaseView;

public interface FriendSettingView extends IBaseView {

}
