/*
 * Callback through which the presenter hands follow counts to the profile screen.
 */
package com.fenrevo.visualcelebration.ui.mine.myPersonMsg;

import com.elvatra.mvpframework.view.IBaseView;
import com.fenrevo.visualcelebration.model.squre.CareEntry;

public interface MyPersonMsgView extends IBaseView {
    void successCareNum(CareEntry value);
}
