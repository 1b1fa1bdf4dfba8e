/*
 * Serializable item row that extends BaseItemData, holding goods and product ids, a name, a logo,
 * a goods number, a specification name, the stock and two prices. getNowPrice is the only accessor
 * with logic: it falls back from nowPrice to price.
 */
package com.fenrevo.visualcelebration.model.squre;

import com.renvaren.base.entity.BaseItemData;

import java.io.Serializable;
public class CarEntry extends BaseItemData implements Serializable {
    private String goodsId;
    private String goodsLogo;
    private String goodsName;
    private String goodsNo;
    private String id;
    private String nowPrice;
    private String price;
    private String productId;
    private String specificationName;
    /**
     * The stock is text, so checking a quantity against it needs parsing by the caller.
     */
    private String stock;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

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

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * 现价：购物车行由服务端给出；立即购买的行只有 price
     */
    public String getNowPrice() {
        // The fallback happens only on null. With nowPrice "8" and price "10" this returns "8";
        // with nowPrice unset and price "10" it returns "10"; with both null it returns null.
        // Because the getter can return price, passing getNowPrice into setNowPrice writes price
        // into nowPrice.
        return nowPrice != null ? nowPrice : price;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    public String getPrice() {
        return price;
    }

    /**
     * While nowPrice is null, changing price also changes what getNowPrice returns.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSpecificationName() {
        return specificationName;
    }

    public void setSpecificationName(String specificationName) {
        this.specificationName = specificationName;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }
}
