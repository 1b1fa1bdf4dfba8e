/*
 * Serializable comment record holding an author, text, a time, a praise value and status, linkage
 * ids, and a list of ListBean child entries. ListBean repeats seven of the outer fields but has no
 * list of its own, so nesting stops one level down. Both classes implement Serializable, which
 * Java serialization needs before the outer object and its list elements can be written. Neither
 * declares a serialVersionUID, so each gets a default one derived from its class shape.
 */
package com.fenrevo.visualcelebration.model.squre;

import java.io.Serializable;
import java.util.List;

public class CommentEntry implements Serializable {
    private String createTime;
    private String describe;
    private String headImg;
    private String id;
    /**
     * setList keeps the given list reference, so later changes to it, or to the list returned by
     * getList, affect this comment. The list is null until set, and the list instance must be
     * serializable for a serialized CommentEntry to include it.
     */
    private List<CommentEntry.ListBean> list;
    /**
     * num is stored as given, and this class derives nothing from it.
     */
    private String num;
    /**
     * originId, parentId and repliedId are three separate string ids. None of them is checked
     * against id or against the others.
     */
    private String originId;
    private String parentId;
    /**
     * praise and praiseStatus are independent strings, so changing one through its setter leaves
     * the other as it was.
     */
    private String praise;
    private String praiseStatus;
    private String repliedId;
    private String reply;
    private String reserve;
    private String rorward;
    /**
     * This field keeps the spelling rorward, as do getRorward and setRorward. Renaming any of them
     * changes the bean property name.
     */
    private String title;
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

    public List<CommentEntry.ListBean> getList() {
        return list;
    }

    public void setList(List<CommentEntry.ListBean> list) {
        this.list = list;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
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

    public String getRepliedId() {
        return repliedId;
    }

    public void setRepliedId(String repliedId) {
        this.repliedId = repliedId;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getReserve() {
        return reserve;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }

    public String getRorward() {
        return rorward;
    }

    public void setRorward(String rorward) {
        this.rorward = rorward;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
     * Static nested child entry that a CommentEntry holds in its list. ListBean has no list field
     * of its own, so a child cannot hold further children.
     */
    public static class ListBean implements Serializable {
        private String createTime;
        private String describe;
        private String headImg;
        private String id;
        private String praise;
        /**
         * As in the outer class, praiseStatus and praise are separate strings with no link between
         * them.
         */
        private String praiseStatus;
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

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
