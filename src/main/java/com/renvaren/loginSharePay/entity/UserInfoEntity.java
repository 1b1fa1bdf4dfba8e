/*
 * Mutable login result holding the platform, a StateType outcome, an info string, and the user's
 * profile as plain strings: open id, name, head and gender. Each field is null until set, so an
 * instance can be passed with only the platform, state and info filled in.
 */
package com.renvaren.loginSharePay.entity;

import com.renvaren.loginSharePay.type.PlatformType;
import com.renvaren.loginSharePay.type.StateType;

/**
 * EventBus payload: the user a third-party login returned.
 */
public class UserInfoEntity {
    private PlatformType platformType;
    private StateType stateType;
    private String info;
    private String openId;
    private String userName;
    private String userHead;
    /**
     * Gender is kept as a raw string, with no mapping to a fixed set of values.
     */
    private String gender;

    public PlatformType getPlatformType() {
        return platformType;
    }

    public void setPlatformType(PlatformType platformType) {
        this.platformType = platformType;
    }

    public StateType getStateType() {
        return stateType;
    }

    public void setStateType(StateType stateType) {
        this.stateType = stateType;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    @Override
    public String toString() {
        // Leaves out info, userHead and gender; string concatenation prints any null field as the
        // word null.
        return "UserInfoEntity{" + platformType + ", " + stateType + ", openId=" + openId + ", userName=" + userName + "}";
    }
}
