/*
 * Holds one article or post record: text, timing, location, counters and the caller's own status
 * flags, all stored as strings. It may also carry a nested list of ArticleReply entries. As a
 * YViewHolderSubTypeEntity it tells the YRecyclerView framework which row layout to use, by
 * mapping the type string to a small integer in getYViewHolderSubType. Everything except that
 * mapping is plain storage, and nothing is parsed or checked when a field is set.
 */
package com.fenrevo.visualcelebration.model.dynamic;

import com.renvaren.base.view.yRecyclerView.entity.YViewHolderSubTypeEntity;

import java.util.List;

/**
 * Every getter returns exactly what its setter stored, with no defaults. A field that was never
 * set reads null, counters included.
 */
public class ArticleEntity extends YViewHolderSubTypeEntity {
    private String activityStatus;
    private String address;
    /**
     * Declared through the nested ArticleReply type, not ReplyEntity, even though the two have
     * similar fields.
     */
    private List<ArticleEntity.ArticleReply> articleReplyList;
    private String collect;
    private String collectStatus;
    private String content;
    private String createTime;
    private String dataText;
    private String describe;
    private String endTime;
    private String headImg;
    private String id;
    private String inFocus;
    private String joins;
    private String location;
    private String persons;
    /**
     * pointsX and pointsY are kept as strings. Nothing here checks that they are numeric, so
     * callers must parse them and handle null.
     */
    private String pointsX;
    private String pointsY;
    private String praise;
    private String praiseStatus;
    private String remark;
    private String reply;
    private String rorward;
    private String source;
    private String startTime;
    private String thephone;
    private String title;
    private String topicName;
    /**
     * The only field that affects behaviour. getYViewHolderSubType reads it to choose the layout
     * type, so a changed or new value here also needs a branch there.
     */
    private String type;
    private String userId;
    private String userName;
    private String onlyOwnAuth;
    private String articleDataId;

    public String getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the stored list itself, or null when none was set. Callers should check for null
     * before iterating.
     */
    public List<ArticleEntity.ArticleReply> getArticleReplyList() {
        return articleReplyList;
    }

    public void setArticleReplyList(List<ArticleEntity.ArticleReply> articleReplyList) {
        this.articleReplyList = articleReplyList;
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public String getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(String collectStatus) {
        this.collectStatus = collectStatus;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDataText() {
        return dataText;
    }

    public void setDataText(String dataText) {
        this.dataText = dataText;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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

    public String getInFocus() {
        return inFocus;
    }

    public void setInFocus(String inFocus) {
        this.inFocus = inFocus;
    }

    public String getJoins() {
        return joins;
    }

    public void setJoins(String joins) {
        this.joins = joins;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPersons() {
        return persons;
    }

    public void setPersons(String persons) {
        this.persons = persons;
    }

    public String getPointsX() {
        return pointsX;
    }

    public void setPointsX(String pointsX) {
        this.pointsX = pointsX;
    }

    public String getPointsY() {
        return pointsY;
    }

    public void setPointsY(String pointsY) {
        this.pointsY = pointsY;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getRorward() {
        return rorward;
    }

    public void setRorward(String rorward) {
        this.rorward = rorward;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getThephone() {
        return thephone;
    }

    public void setThephone(String thephone) {
        this.thephone = thephone;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getOnlyOwnAuth() {
        return onlyOwnAuth;
    }

    public void setOnlyOwnAuth(String onlyOwnAuth) {
        this.onlyOwnAuth = onlyOwnAuth;
    }

    public String getArticleDataId() {
        return articleDataId;
    }

    public void setArticleDataId(String articleDataId) {
        this.articleDataId = articleDataId;
    }

    /**
     * 卡片布局和详情页：小视频、乐逗堂等 0，你问我答 1，精彩活动 2，好吃嘴 3，今日看点 4
     */
    @Override
    public Object getYViewHolderSubType() {
        // Each comparison puts the literal first, so a null type falls through to 0 rather than
        // throwing. Matching is case-sensitive, so "Ask" is not "ask".
        if ("ask".equals(type)) {
            // Returned as an autoboxed Integer inside an Object, so consumers comparing the
            // sub-type must compare against Integer values, not strings.
            return 1;
        } else if ("activity".equals(type)) {
            return 2;
        } else if ("eat".equals(type)) {
            return 3;
        } else if ("view".equals(type)) {
            return 4;
        }
        // Default for null and any unmatched type. For example "video" gives 0, while "eat" stops
        // at the third check and gives 3.
        return 0;
    }

    /**
     * A reply embedded in an article. It has the same descriptive fields as ReplyEntity but no
     * nested reply list, count, reserve or userId. Every field is a nullable string.
     */
    public static class ArticleReply {
        private String createTime;
        private String describe;
        private String headImg;
        private String id;
        private String praise;
        private String praiseStatus;
        private String topicName;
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

        public String getTopicName() {
            return topicName;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
