/*
 * Record of a followed user that extends BaseItemData. It adds a friend flag, an avatar, two
 * chat-name strings and a derived display name.
 */
package com.fenrevo.visualcelebration.model.message;

import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.utils.YStringUtils;

public class FollowUserEntity extends BaseItemData {
    /**
     * Primitive boolean, so false until set.
     */
    private boolean friend;
    private String headImg;
    private String hxNickname;
    private String hxUsername;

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

    /**
     * 显示名：昵称，没有时用聊天账号
     */
    public String getShowName() {
        // Computed on every call from the current fields rather than cached, so a later
        // setHxNickname or setHxUsername changes the next result. The choice between the two names
        // is left entirely to YStringUtils.getReplaceNullStrs.
        return YStringUtils.getReplaceNullStrs(hxNickname, hxUsername);
    }
}
