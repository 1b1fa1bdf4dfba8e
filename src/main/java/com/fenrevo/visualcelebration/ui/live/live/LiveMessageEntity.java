/*
 * Plain data holder for one live-room message, with sender fields, text fields, a gift field and
 * an integer type, and no logic beyond getters and setters.
 */
package com.fenrevo.visualcelebration.ui.live.live;

public class LiveMessageEntity {
    private String content;
    private String gift;
    private String msg;
    private String name;
    /**
     * There are two separate sender id fields, each with its own accessor pair, so setting one
     * leaves the other unchanged.
     */
    private String sendUserId;
    private String senderId;
    /**
     * This is an int, so an entity whose type was never set reads as 0.
     */
    private int type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGift() {
        return gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * A separate holder with a remark and a user id; the outer content field is a plain String,
     * not a ContentEntity.
     */
    public static class ContentEntity {
        private String remark;
        private String userId;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
