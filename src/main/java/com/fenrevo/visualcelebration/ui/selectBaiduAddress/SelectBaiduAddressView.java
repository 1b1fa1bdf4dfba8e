/*
 * Empty view contract that adds nothing beyond IBaseView for the activity.
 */
package com.fenrevo.visualcelebration.ui.selectBaiduAddress;

import com.elvatra.mvpframework.view.IBaseView;

public interface SelectBaiduAddressView extends IBaseView {
}
