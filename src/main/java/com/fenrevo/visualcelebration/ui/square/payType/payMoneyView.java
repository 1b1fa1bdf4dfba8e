/*
 * Callbacks from the payment presenter: WeChat prepay data, the Alipay order string, and
 * balance-payment success.
 */
package com.fenrevo.visualcelebration.ui.square.payType;

import com.elvatra.mvpframework.view.IBaseView;
import com.fenrevo.visualcelebration.model.me.WxEntry;

public interface payMoneyView extends IBaseView {

    void orderSuccess(WxEntry.ResultBean data);

    void orderZfb(String data);

    void orderJF();
}
