/*
 * Callbacks WithdrawDepositPresenter uses to report the withdrawal result and deliver the exchange
 * rules.
 */
package com.fenrevo.visualcelebration.ui.mine.withdraw;

import com.elvatra.mvpframework.view.IBaseView;

import java.util.HashMap;

public interface WithdrawDepositView extends IBaseView{
    void txSuccess(int type);

    void txFailed();

    void setRules(HashMap<String, Object> t);
}
