/*
 * Holds one reply with its author, text, praise counters and a nested list of second-level
 * replies. All scalar fields are strings stored as given, so counts such as num and praise need
 * parsing before any arithmetic. Nothing here keeps num in step with the size of list.
 */
package com.fenrevo.visualcelebration.model.dynamic;

import java.util.List;

public class ReplyEntity {
    private String createTime;
    private String describe;
    private String headImg;
    private String id;
    /**
     * The nested replies. They are null when never set, and each one holds only a text and a user
     * name.
     */
    private List<ReplyEntity.ReplyTwoEntity> list;
    /**
     * A string count kept separately from list. It can differ from list.size().
     */
    private String num;
    private String praise;
    private String praiseStatus;
    private String reserve;
    private String topicName;
    private String userId;
    private String userName;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ReplyEntity.ReplyTwoEntity> getList() {
        return list;
    }

    public void setList(List<ReplyEntity.ReplyTwoEntity> list) {
        this.list = list;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getPraiseStatus() {
        return praiseStatus;
    }

    public void setPraiseStatus(String praiseStatus) {
        this.praiseStatus = praiseStatus;
    }

    public String getReserve() {
        return reserve;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * A second-level reply with only text and author name, and no id, time or praise fields.
     */
    public static class ReplyTwoEntity {
        private String describe;
        private String userName;

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
