/*
 * View contract for the group list screen, adding nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.message.chat.group.myGroup;

import com.elvatra.mvpframework.view.IBaseView;

public interface MyGroupView extends IBaseView {

}
