/*
 * Callback through which the presenter hands the returned payment order to the screen.
 */
package com.fenrevo.visualcelebration.ui.mine.pay;

import com.elvatra.mvpframework.view.IBaseView;
import com.fenrevo.visualcelebration.model.me.WxEntry;

public interface ChongZhiView extends IBaseView {
    void getSuccessWx(WxEntry.ResultBean wxEntry);
}
