/*
 * View contract for the public group list; adds nothing beyond IBaseView.
 */
package com.fenrevo.visualcelebration.ui.message.chat.group.publicGroupList;

import com.elvatra.mvpframework.view.IBaseView;

public interface PublicGroupListView extends IBaseView {
}
