/*
 * Empty view contract for the create-group screen; it adds no methods.
 */
package com.fenrevo.visualcelebration.ui.message.chat.group.createGroup;

import com.elvatra.mvpframework.view.IBaseView;

public interface CreateGroupView extends IBaseView {
}
