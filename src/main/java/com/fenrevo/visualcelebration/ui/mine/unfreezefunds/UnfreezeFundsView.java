/*
 * Callback contract the unfreeze presenter uses to signal completion.
 */
package com.fenrevo.visualcelebration.ui.mine.unfreezefunds;

import com.elvatra.mvpframework.view.IBaseView;

public interface UnfreezeFundsView extends IBaseView {

    void success();

}
