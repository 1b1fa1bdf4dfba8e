/*
 * A live-room online entry, extending BaseItemData, with avatar, nickname, user id and a manager
 * flag string that isManager turns into a boolean.
 */
package com.fenrevo.visualcelebration.model.live;

import com.renvaren.base.entity.BaseItemData;

public class LiveOnlineEntity extends BaseItemData {
    private String headImg;
    private String ifManager;
    private String nickname;
    private String userId;

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getIfManager() {
        return ifManager;
    }

    public void setIfManager(String ifManager) {
        this.ifManager = ifManager;
    }

    /**
     * Only the exact string "1" counts. null, "0", "true" or " 1" all give false.
     */
    public boolean isManager() {
        return "1".equals(ifManager);
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
