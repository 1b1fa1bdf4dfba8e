/*
 * Holds a sign-in record: a list of per-day entries and two day counts. The counts are strings, so
 * callers must parse them before comparing them or doing arithmetic.
 */
package com.fenrevo.visualcelebration.model;

import java.util.List;

/**
 * 签到记录
 */
public class QianDaoEntry {
    /**
     * May be null if it was never set. Each element carries an int status and a time string
     * exactly as stored.
     */
    private List<ListBean> list;
    /**
     * 连续签到奖励的天数
     */
    private String setSignInNum;
    /**
     * 已连续签到天数
     */
    private String signInNum;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getSetSignInNum() {
        return setSignInNum;
    }

    public void setSetSignInNum(String setSignInNum) {
        this.setSignInNum = setSignInNum;
    }

    public String getSignInNum() {
        return signInNum;
    }

    public void setSignInNum(String signInNum) {
        this.signInNum = signInNum;
    }

    public static class ListBean {
        /**
         * A plain int, so an instance that was never set reads 0.
         */
        private int signInStatus;
        private String signInTime;

        public int getSignInStatus() {
            return signInStatus;
        }

        public void setSignInStatus(int signInStatus) {
            this.signInStatus = signInStatus;
        }

        public String getSignInTime() {
            return signInTime;
        }

        public void setSignInTime(String signInTime) {
            this.signInTime = signInTime;
        }
    }
}
