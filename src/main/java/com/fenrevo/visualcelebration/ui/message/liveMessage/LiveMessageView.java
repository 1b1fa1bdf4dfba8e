/*
 * View contract for the live list, adding nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.message.liveMessage;

import com.elvatra.mvpframework.view.IBaseView;

public interface LiveMessageView extends IBaseView {
}
