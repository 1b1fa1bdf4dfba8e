/*
 * Empty view contract that OrderRecordActivity implements, adding nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.mine.order;

import com.elvatra.mvpframework.view.IBaseView;

public interface OrderRecordView extends IBaseView {

}
