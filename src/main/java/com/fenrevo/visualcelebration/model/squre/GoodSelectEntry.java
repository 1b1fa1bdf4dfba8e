/*
 * Holds one goods item for a selection list as five strings (logo, name, original price, id,
 * sales), each read and written through a plain getter and setter with no checks or conversion.
 */
package com.fenrevo.visualcelebration.model.squre;

public class GoodSelectEntry {
    private String goodsLogo;
    private String goodsName;
    /**
     * The original price is kept as text, so any arithmetic on it needs the caller to parse it
     * first.
     */
    private String goodsOrgprice;
    private String id;
    /**
     * Sales is also a string, not a number.
     */
    private String sales;

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public void setGoodsLogo(String goodsLogo) {
        this.goodsLogo = goodsLogo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsOrgprice() {
        return goodsOrgprice;
    }

    public void setGoodsOrgprice(String goodsOrgprice) {
        this.goodsOrgprice = goodsOrgprice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }
}
