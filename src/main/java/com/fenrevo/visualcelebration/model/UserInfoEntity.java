/*
 * Holds the current user's profile and session values as returned by the server, mostly plain
 * getters and setters. Two derived boolean getters are marked @JsonIgnore so Jackson does not
 * write them out as extra properties. One checks whether a pay password is set, the other compares
 * the phone against the visitor constant. Every field except payPassWordState is a String.
 */
package com.fenrevo.visualcelebration.model;

import com.elvatra.mvpframework.model.IUserInfo;
import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * 当前用户
 */
public class UserInfoEntity implements IUserInfo {
    /**
     * The platform's visitor account: it may browse; other actions ask to log in.
     */
    public static final String VISITOR_PHONE = "10000000000";

    /**
     * All fields from here to openId are strings. Any number a field carries must be parsed by the
     * caller, and a field absent from the data stays null.
     */
    private String uid;
    private String token;
    private String hxUsername;
    private String hxPassword;
    private String userName;
    private String nickname;
    private String headImg;
    private String userHead;
    private String phone;
    private String sex;
    private String birthday;
    private String city;
    private String constellation;
    private String signature;
    private String money;
    private String integral;
    private String mesNum;
    private String inLogin;
    private String openId;
    /**
     * The only non-string field. A fresh instance starts with false.
     */
    private boolean payPassWordState;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getHxUsername() {
        return hxUsername;
    }

    public void setHxUsername(String hxUsername) {
        this.hxUsername = hxUsername;
    }

    public String getHxPassword() {
        return hxPassword;
    }

    public void setHxPassword(String hxPassword) {
        this.hxPassword = hxPassword;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getMesNum() {
        return mesNum;
    }

    public void setMesNum(String mesNum) {
        this.mesNum = mesNum;
    }

    public String getInLogin() {
        return inLogin;
    }

    public void setInLogin(String inLogin) {
        this.inLogin = inLogin;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public boolean isPayPassWordState() {
        return payPassWordState;
    }

    public void setPayPassWordState(boolean payPassWordState) {
        this.payPassWordState = payPassWordState;
    }

    /**
     * 是否已设置支付密码
     */
    @JsonIgnore
    public boolean isSetPayPassWord() {
        // Returns the same flag as isPayPassWordState. @JsonIgnore keeps Jackson from also
        // treating this getter as a "setPayPassWord" property.
        return payPassWordState;
    }

    @JsonIgnore
    public boolean isVisitor() {
        // Compares with the constant first, so a null phone gives false instead of throwing. Only
        // the exact visitor number counts, so an otherwise equal value with a leading "+" or extra
        // spaces does not match.
        return VISITOR_PHONE.equals(phone);
    }
}
