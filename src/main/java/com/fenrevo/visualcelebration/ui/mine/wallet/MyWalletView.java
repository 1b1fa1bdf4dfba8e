/*
 * Callbacks MyWalletPresenter uses to hand the balance map and a page of wallet records to the
 * screen.
 */
package com.fenrevo.visualcelebration.ui.mine.wallet;

import com.elvatra.mvpframework.view.IBaseView;
import com.fenrevo.visualcelebration.model.squre.MyWalletEntry;

import java.util.HashMap;

public interface MyWalletView extends IBaseView{

    void setMyMoney(HashMap<String, Object> myMoney);

    void walletList(MyWalletEntry t);
}
