/*
 * Callbacks the deposit payment presenter uses to move the screen on: navigate after success,
 * start WeChat payment from prepay data, and show the fetched deposit amount.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.shop.step2;

import com.elvatra.mvpframework.view.IBaseView;
import com.fenrevo.visualcelebration.model.me.WxEntry;

import java.util.HashMap;

/**
 * 商家认证支付
 */
public interface ShopAuthPayView extends IBaseView {
    /**
     * 认证成功后跳转页面
     */
    void success();

    void paySuccessWx(WxEntry.ResultBean model);

    /**
     * 获取保证金成功
     * @param data
     */
    void setStoreRzMoney(HashMap<String, Object> data);
}
