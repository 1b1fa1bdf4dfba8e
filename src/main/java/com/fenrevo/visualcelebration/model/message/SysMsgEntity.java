/*
 * Mutable system-message record holding an id, a title, a description, a time, a business id, a
 * reserve string and a read flag. It also holds one nested BmemberListBean that describes a member
 * by id, nickname and avatar. The accessors store and return values unchanged, with no defaults
 * beyond Java's own.
 */
package com.fenrevo.visualcelebration.model.message;

public class SysMsgEntity {
    /**
     * Despite the List in its name, this field holds a single BmemberListBean, not a collection.
     * It is null until set, so callers reading its fields must check for null first.
     */
    private SysMsgEntity.BmemberListBean bmemberList;
    private String businessId;
    private String createTime;
    private String describe;
    private String id;
    /**
     * Primitive boolean, so it reads false until setRead(true) is called. Its getter is isRead.
     */
    private boolean read;
    private String reserve;
    private String title;

    public SysMsgEntity.BmemberListBean getBmemberList() {
        return bmemberList;
    }

    public void setBmemberList(SysMsgEntity.BmemberListBean bmemberList) {
        this.bmemberList = bmemberList;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getReserve() {
        return reserve;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Static nested class, so it can be built without a SysMsgEntity and attached later through
     * setBmemberList. All three of its fields are strings.
     */
    public static class BmemberListBean {
        private String headImg;
        private String id;
        private String nickname;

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

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
