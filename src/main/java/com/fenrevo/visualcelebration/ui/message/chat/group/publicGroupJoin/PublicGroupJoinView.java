/*
 * View contract for the join screen; adds nothing beyond IBaseView.
 */
package com.fenrevo.visualcelebration.ui.message.chat.group.publicGroupJoin;

import com.elvatra.mvpframework.view.IBaseView;

public interface PublicGroupJoinView extends IBaseView {
}
