/*
 * Holds one user entry: an id, a nickname, an avatar, a chat username, a focus status and two
 * count strings, with plain accessors and no checks.
 */
package com.fenrevo.visualcelebration.model.squre;

public class CareEntry {
    /**
     * focusStatus is a String, so any value is accepted and state checks are string comparisons.
     */
    private String focusStatus;
    private String headImg;
    private String hxUsername;
    private String id;
    private String mesNum;
    /**
     * mesNum and myNum are text and may be null, so they must be parsed before they are used as
     * numbers.
     */
    private String myNum;
    private String nickname;

    public String getFocusStatus() {
        return focusStatus;
    }

    public void setFocusStatus(String focusStatus) {
        this.focusStatus = focusStatus;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getHxUsername() {
        return hxUsername;
    }

    public void setHxUsername(String hxUsername) {
        this.hxUsername = hxUsername;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMesNum() {
        return mesNum;
    }

    public void setMesNum(String mesNum) {
        this.mesNum = mesNum;
    }

    public String getMyNum() {
        return myNum;
    }

    public void setMyNum(String myNum) {
        this.myNum = myNum;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
