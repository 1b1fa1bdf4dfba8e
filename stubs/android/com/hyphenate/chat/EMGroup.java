package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Stand-in for the chat SDK's group (the real SDK needs native code and the vendor's chat cloud): the service's own record, read under its lock. */
public class EMGroup {
    private final String groupId;
    String groupName;
    String description;
    String announcement = "";
    String owner;
    boolean isPublic;
    /** Everyone in the group but the owner, admins included. */
    final List<String> members = new ArrayList<>();
    final List<String> admins = new ArrayList<>();
    /** Members who block this group's messages. */
    final Set<String> blockedBy = new HashSet<>();

    EMGroup(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        synchronized (EMClient.LOCK) {
            return groupName;
        }
    }

    public String getDescription() {
        synchronized (EMClient.LOCK) {
            return description;
        }
    }

    public String getAnnouncement() {
        synchronized (EMClient.LOCK) {
            return announcement;
        }
    }

    public String getOwner() {
        synchronized (EMClient.LOCK) {
            return owner;
        }
    }

    public List<String> getMembers() {
        synchronized (EMClient.LOCK) {
            return new ArrayList<>(members);
        }
    }

    public List<String> getAdminList() {
        synchronized (EMClient.LOCK) {
            return new ArrayList<>(admins);
        }
    }

    /** The app never puts anyone on a group's black list, so it stays empty. */
    public List<String> getBlackList() {
        return new ArrayList<>();
    }

    /** Whether the logged-in user blocks this group's messages. */
    public boolean isMsgBlocked() {
        synchronized (EMClient.LOCK) {
            return blockedBy.contains(EMClient.getInstance().getCurrentUser());
        }
    }

    /** Callers hold EMClient.LOCK for the three below. */
    boolean isIn(String user) {
        return user != null && (user.equals(owner) || members.contains(user));
    }

    boolean isManager(String user) {
        return user != null && (user.equals(owner) || admins.contains(user));
    }

    /** The owner, then the members. */
    List<String> everyone() {
        List<String> all = new ArrayList<>();
        all.add(owner);
        all.addAll(members);
        return all;
    }
}
