/*
 * View contract for the group request screen, adding no methods to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.message.groupMessage;

import com.elvatra.mvpframework.view.IBaseView;

public interface GroupMessageView extends IBaseView {
}
