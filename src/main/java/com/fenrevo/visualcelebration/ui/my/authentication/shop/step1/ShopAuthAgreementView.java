/*
 * Callback that the agreement presenter uses to hand the agreement's key-value data to the screen.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.shop.step1;

import com.elvatra.mvpframework.view.IBaseView;

import java.util.HashMap;

public interface ShopAuthAgreementView extends IBaseView {
    void setAgreement(HashMap<String, Object> map);
}
