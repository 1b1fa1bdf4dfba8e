/*
 * Holds one user offered for following at first login: an id, a nickname, an avatar and a follow
 * flag. The setters store values as given, with no checks.
 */
package com.fenrevo.visualcelebration.model.login;

/**
 * 首次登录推荐关注的用户
 */
public class LoginAddAttentionBean {
    private String id;
    private String nickname;
    private String headImg;
    /**
     * 1 已关注，0 未关注
     */
    private int inFocus;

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

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    /**
     * The flag is a primitive int, so it reads 0 until it is set. Any value other than 1 or 0 is
     * stored and returned unchanged.
     */
    public int getInFocus() {
        return inFocus;
    }

    public void setInFocus(int inFocus) {
        this.inFocus = inFocus;
    }
}
