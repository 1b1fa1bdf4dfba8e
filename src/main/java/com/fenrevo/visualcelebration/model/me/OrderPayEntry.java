/*
 * Serializable record of one order, holding delivery details, money amounts, timestamps, shipping
 * fields, a status and a list of GoodsBean line items. Every field is a string or that list, with
 * plain getters and setters and no derived values, so amounts such as goodsMoney, freight and
 * payMoney are never cross-checked here. GoodsBean also implements Serializable, which Java
 * serialization needs before the outer object can be written along with its goods. Neither class
 * declares a serialVersionUID, so each gets a default one derived from its class shape, and that
 * default changes when fields are added or removed.
 */
package com.fenrevo.visualcelebration.model.me;

import java.io.Serializable;
import java.util.List;

public class OrderPayEntry implements Serializable {
    private String address;
    private String consignee;
    private String createTime;
    private String freight;
    /**
     * setGoods keeps the caller's list reference, so later edits to that list, or to the list
     * returned by getGoods, change this order's goods. The list is null until it is set, nothing
     * here requires it to be non-empty, and the list instance must itself be serializable for the
     * order to be serialized.
     */
    private List<OrderPayEntry.GoodsBean> goods;
    /**
     * goodsMoney, freight, integralExchangeMoney and payMoney are all text. Any arithmetic, or any
     * check that they add up, needs parsing by the caller, and each of them can be null.
     */
    private String goodsMoney;
    private String id;
    private String integralExchangeMoney;
    /**
     * orderNo is separate from id. Both are kept exactly as given, and neither is checked for
     * uniqueness here.
     */
    private String orderNo;
    private String orderType;
    private String payMoney;
    /**
     * payTime, sendTime, refundGoodsTime, createTime and updateTime are unparsed strings with no
     * format check, so comparing them compares text.
     */
    private String payTime;
    private String phoneNumber;
    private String refundGoodsTime;
    private String refundReason;
    private String sendCode;
    private String sendName;
    private String sendNo;
    private String sendTime;
    /**
     * Status is free text with no fixed set of allowed values enforced, so comparisons must match
     * the stored strings exactly.
     */
    private String status;
    private String updateTime;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public List<OrderPayEntry.GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<OrderPayEntry.GoodsBean> goods) {
        this.goods = goods;
    }

    public String getGoodsMoney() {
        return goodsMoney;
    }

    public void setGoodsMoney(String goodsMoney) {
        this.goodsMoney = goodsMoney;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntegralExchangeMoney() {
        return integralExchangeMoney;
    }

    public void setIntegralExchangeMoney(String integralExchangeMoney) {
        this.integralExchangeMoney = integralExchangeMoney;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getRefundGoodsTime() {
        return refundGoodsTime;
    }

    public void setRefundGoodsTime(String refundGoodsTime) {
        this.refundGoodsTime = refundGoodsTime;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public String getSendCode() {
        return sendCode;
    }

    public void setSendCode(String sendCode) {
        this.sendCode = sendCode;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getSendNo() {
        return sendNo;
    }

    public void setSendNo(String sendNo) {
        this.sendNo = sendNo;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Line item inside an order, holding ids, a name, a logo, a count, two price fields and a
     * specification name, all as strings. It implements Serializable so that a serialized
     * OrderPayEntry can carry its goods list.
     */
    public static class GoodsBean implements Serializable {
        private String goodsId;
        private String goodsLogo;
        private String goodsName;
        /**
         * goodsNum is text, so the quantity must be parsed before it is multiplied by goodsPrice
         * or price. No line total is computed in this class.
         */
        private String goodsNum;
        /**
         * goodsPrice and price are separate fields with independent setters, and nothing here
         * keeps them equal.
         */
        private String goodsPrice;
        private String id;
        /**
         * isReply is a String, not a boolean, so its getter is getIsReply and testing it needs a
         * string comparison.
         */
        private String isReply;
        /**
         * orderId is stored independently of the outer entry's id. Adding a GoodsBean to goods
         * neither sets nor checks it.
         */
        private String orderId;
        private String price;
        private String productId;
        private String specificationName;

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

        public String getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(String goodsNum) {
            this.goodsNum = goodsNum;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsReply() {
            return isReply;
        }

        public void setIsReply(String isReply) {
            this.isReply = isReply;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getPrice() {
            return price;
        }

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
    }
}
