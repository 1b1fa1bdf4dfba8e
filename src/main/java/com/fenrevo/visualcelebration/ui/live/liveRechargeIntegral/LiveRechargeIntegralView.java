/*
 * View contract for the recharge screen, with nothing beyond IBaseView.
 */
package com.fenrevo.visualcelebration.ui.live.liveRechargeIntegral;

import com.elvatra.mvpframework.view.IBaseView;

public interface LiveRechargeIntegralView extends IBaseView {
}
