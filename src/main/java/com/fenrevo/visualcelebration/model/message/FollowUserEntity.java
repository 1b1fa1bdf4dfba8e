package com.fenrevo.visualcelebration.model.message;

import com.renvaren.base.entity.BaseItemData;

public class FollowUserEntity extends BaseItemData {
    private boolean friend;
    private String headImg;
    private String hxNickname;
    private String hxUsername;
    private String showName;

    public boolean isFriend() {
        return friend;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getHxNickname() {
        return hxNickname;
    }

    public void setHxNickname(String hxNickname) {
        this.hxNickname = hxNickname;
    }

    public String getHxUsername() {
        return hxUsername;
    }

    public void setHxUsername(String hxUsername) {
        this.hxUsername = hxUsername;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }
}
