/*
 * Holds the freight, goods amount and payment amount as strings. It is Serializable so it can be
 * passed whole, and nothing here computes or checks how the three amounts relate.
 */
package com.fenrevo.visualcelebration.model.squre;

import java.io.Serializable;
public class YunFeiEntry implements Serializable {
    private String freight;
    private String goodsMoney;
    private String payMoney;

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getGoodsMoney() {
        return goodsMoney;
    }

    public void setGoodsMoney(String goodsMoney) {
        this.goodsMoney = goodsMoney;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }
}
