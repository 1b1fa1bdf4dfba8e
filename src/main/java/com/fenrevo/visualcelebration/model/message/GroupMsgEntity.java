/*
 * Holds a group id, a group name, a user id and a status string, with plain accessors and no logic
 * linking them.
 */
package com.fenrevo.visualcelebration.model.message;

public class GroupMsgEntity {
    private String hxGroupId;
    private String hxGroupName;
    private String hxUserId;
    /**
     * isStatus is a String despite its name. Its getter is therefore getIsStatus, and callers
     * compare text rather than test a boolean.
     */
    private String isStatus;

    public String getHxGroupId() {
        return hxGroupId;
    }

    public void setHxGroupId(String hxGroupId) {
        this.hxGroupId = hxGroupId;
    }

    public String getHxGroupName() {
        return hxGroupName;
    }

    public void setHxGroupName(String hxGroupName) {
        this.hxGroupName = hxGroupName;
    }

    public String getHxUserId() {
        return hxUserId;
    }

    public void setHxUserId(String hxUserId) {
        this.hxUserId = hxUserId;
    }

    public String getIsStatus() {
        return isStatus;
    }

    public void setIsStatus(String isStatus) {
        this.isStatus = isStatus;
    }
}
