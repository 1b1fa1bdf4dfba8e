/*
 * Empty view contract that adds nothing beyond IBaseView's methods.
 */
package com.fenrevo.visualcelebration.ui.main.live;

import com.elvatra.mvpframework.view.IBaseView;

public interface LiveView extends IBaseView {

}
