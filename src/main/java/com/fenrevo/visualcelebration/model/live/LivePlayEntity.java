/*
 * Holds the data for one live broadcast: ids, host details, artwork, timing, stream address and a
 * few status values. Most fields are strings, but fans is an int and play is a boolean. They
 * therefore default to 0 and false instead of null when never set. Getters and setters only store
 * and return values.
 */
package com.fenrevo.visualcelebration.model.live;

public class LivePlayEntity {
    private String attention;
    /**
     * A primitive int, so an unset value reads 0 and cannot be told apart from a real zero.
     */
    private int fans;
    private String headImg;
    private String image;
    private String liveId;
    /**
     * A separate id from liveId. The two are stored independently and never compared here.
     */
    private String luserId;
    private String nickname;
    /**
     * A primitive boolean, starting false. isPlay is its getter.
     */
    private boolean play;
    private String remark;
    private String showName;
    private String startTime;
    private String url;

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLuserId() {
        return luserId;
    }

    public void setLuserId(String luserId) {
        this.luserId = luserId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
