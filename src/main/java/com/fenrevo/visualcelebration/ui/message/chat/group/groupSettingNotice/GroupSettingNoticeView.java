/*
 * Empty view contract for the announcement screen, beyond IBaseView.
 */
package com.fenrevo.visualcelebration.ui.message.chat.group.groupSettingNotice;

import com.elvatra.mvpframework.view.IBaseView;

public interface GroupSettingNoticeView extends IBaseView {
}
