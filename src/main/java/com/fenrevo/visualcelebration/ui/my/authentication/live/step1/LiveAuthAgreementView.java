/*
 * Callback through which the presenter delivers the agreement's field map to the screen.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.live.step1;

import com.elvatra.mvpframework.view.IBaseView;

import java.util.HashMap;

public interface LiveAuthAgreementView extends IBaseView {
    void setAgreement(HashMap<String, Object> data);
}
