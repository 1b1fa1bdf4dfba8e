/*
 * Holds an item made of an id, a title, a description, a user name and an avatar, all strings with
 * plain getters and setters and no logic.
 */
package com.fenrevo.visualcelebration.model.squre;

public class GoodEatEntry {
    private String describe;
    private String headImg;
    /**
     * The id is stored as given, and nothing here checks it for null or uniqueness, so callers
     * that look entries up by id must handle both.
     */
    private String id;
    private String title;
    private String userName;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
