/*
 * View contract for the frozen-fund screen; success() closes it.
 */
package com.fenrevo.visualcelebration.ui.mine.frozenfund;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * 冻结资金
 *
 */
public interface FrozenFundView extends IBaseView {
    void success();
}
