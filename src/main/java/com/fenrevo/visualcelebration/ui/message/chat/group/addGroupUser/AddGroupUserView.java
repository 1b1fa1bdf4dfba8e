/*
 * Marker view for the add-group-user screen, adding nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.message.chat.group.addGroupUser;

import com.elvatra.mvpframework.view.IBaseView;

public interface AddGroupUserView extends IBaseView {

}
