/*
 * Holds the state of four certifications (real-name, official, anchor and store), each paired with
 * a review-opinion string. All eight fields are Strings with plain getters and setters. The codes
 * listed in the class comment are therefore held as text, such as "1" rather than the number 1,
 * and nothing here checks that a value is one of them.
 */
package com.fenrevo.visualcelebration.model.me;

/**
 * （0 : 已总） (1 : 通过 )  (2 : 拒绝) (3:未审核)
 */
public class AuthenticationStateEntity {

    /**
     * A null status means no value was set, which is distinct from every listed code, including
     * "0".
     */
    private String real;         //实名认证
    private String official;    //官方认证
    private String anchor;      //主播认证
    private String store;       //店铺认证

    /**
     * Each _YY field pairs by prefix with the status field above it, but the two are set
     * independently, and nothing keeps them consistent.
     */
    private String real_YY;         //实名认证审核意见
    private String official_YY;    //官方认证审核意见
    private String anchor_YY;      //主播认证审核意见
    private String store_YY;       //店铺认证审核意见

    public String getAnchor() {
        return anchor;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public String getStore_YY() {
        return store_YY;
    }

    public void setStore_YY(String store_YY) {
        this.store_YY = store_YY;
    }

    public String getReal_YY() {
        return real_YY;
    }

    public void setReal_YY(String real_YY) {
        this.real_YY = real_YY;
    }

    public String getOfficial() {
        return official;
    }

    public void setOfficial(String official) {
        this.official = official;
    }

    public String getReal() {
        return real;
    }

    public void setReal(String real) {
        this.real = real;
    }

    public String getAnchor_YY() {
        return anchor_YY;
    }

    public void setAnchor_YY(String anchor_YY) {
        this.anchor_YY = anchor_YY;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getOfficial_YY() {
        return official_YY;
    }

    public void setOfficial_YY(String official_YY) {
        this.official_YY = official_YY;
    }
}
