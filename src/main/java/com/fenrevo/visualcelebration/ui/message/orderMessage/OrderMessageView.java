/*
 * View contract for the order list, adding nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.message.orderMessage;

import com.elvatra.mvpframework.view.IBaseView;

public interface OrderMessageView extends IBaseView {
}
