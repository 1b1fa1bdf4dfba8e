/*
 * Mutable record of one review. It holds a goods reference with its name, logo and original price,
 * the reviewer's name and avatar, the text, images, a level, a time and an anonymity flag. Every
 * field except the flag is a string, and nothing is derived or validated.
 */
package com.fenrevo.visualcelebration.model.me;

public class pingjiaEntry {
    /**
     * Primitive boolean, so it is false until set. Its getter takes the isX form used for
     * booleans, isAnonymity, rather than getAnonymity.
     */
    private boolean anonymity;
    private String context;
    private String createTime;
    private String goodsId;
    private String goodsLogo;
    private String goodsName;
    private String goodsOrgprice;
    private String headImg;
    /**
     * imgs is a single String, not a collection, and this class does not split or parse it.
     */
    private String imgs;
    /**
     * The level is text as well, so no numeric range is enforced here.
     */
    private String level;
    /**
     * userName and headImg are stored whatever the anonymity flag says. Setting anonymity neither
     * clears nor hides them.
     */
    private String userName;

    public boolean isAnonymity() {
        return anonymity;
    }

    public void setAnonymity(boolean anonymity) {
        this.anonymity = anonymity;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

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

    public String getGoodsOrgprice() {
        return goodsOrgprice;
    }

    public void setGoodsOrgprice(String goodsOrgprice) {
        this.goodsOrgprice = goodsOrgprice;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
