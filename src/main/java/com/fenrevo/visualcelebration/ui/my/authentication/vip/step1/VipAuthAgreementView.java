/*
 * The contract through which the agreement presenter hands the fetched title and content map to
 * the screen.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.vip.step1;

import com.elvatra.mvpframework.view.IBaseView;

import java.util.HashMap;

public interface VipAuthAgreementView extends IBaseView {

    void setAgreement(HashMap<String, Object> data);
}
