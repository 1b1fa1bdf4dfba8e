package com.hyphenate.chat;

/** Stand-in for the chat SDK's public-group entry (the real SDK needs native code and the vendor's chat cloud). */
public class EMGroupInfo {
    private final String groupId;
    private final String groupName;

    EMGroupInfo(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}
