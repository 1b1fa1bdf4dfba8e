/*
 * Mutable holder for one ranking row: a contribution, an avatar reference and a nickname, each set
 * and read through a plain getter and setter.
 */
package com.fenrevo.visualcelebration.model.live;

public class RankingEntity {
    /**
     * The contribution is kept as text, so sorting or summing rows needs the caller to parse it
     * first.
     */
    private String contribution;
    private String headImg;
    private String nickname;

    public String getContribution() {
        return contribution;
    }

    public void setContribution(String contribution) {
        this.contribution = contribution;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
