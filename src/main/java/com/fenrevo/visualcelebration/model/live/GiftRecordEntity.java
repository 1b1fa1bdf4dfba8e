/*
 * A record of one gift event: time, gift name, quantity, unit price and user name. All fields are
 * strings.
 */
package com.fenrevo.visualcelebration.model.live;

public class GiftRecordEntity {
    private String createTime;
    private String giftName;
    private String num;
    /**
     * Stored as a string, like num. A total must parse both values, for example "3" and "10" give
     * 30.
     */
    private String singlePrice;
    private String userName;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(String singlePrice) {
        this.singlePrice = singlePrice;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
