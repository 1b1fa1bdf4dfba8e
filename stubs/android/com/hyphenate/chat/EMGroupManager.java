package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Stand-in for the chat SDK's group manager (the real SDK needs native code and the vendor's chat cloud):
 * all groups of the service. Listeners hear of changes to groups the logged-in user is (or was) in.
 */
public class EMGroupManager {
    private final Map<String, EMGroup> groups = new LinkedHashMap<>();
    private final CopyOnWriteArrayList<EMGroupChangeListener> listeners = new CopyOnWriteArrayList<>();

    EMGroupManager() {
    }

    public void addGroupChangeListener(EMGroupChangeListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeGroupChangeListener(EMGroupChangeListener listener) {
        listeners.remove(listener);
    }

    /** Groups are always in memory here: nothing to load. */
    public void loadAllGroups() {
    }

    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        EMClient.getInstance().requireUser();
        return getAllGroups();
    }

    /** The groups the logged-in user is in. */
    public List<EMGroup> getAllGroups() {
        synchronized (EMClient.LOCK) {
            String user = EMClient.getInstance().getCurrentUser();
            List<EMGroup> joined = new ArrayList<>();
            for (EMGroup group : groups.values()) {
                if (group.isIn(user)) joined.add(group);
            }
            return joined;
        }
    }

    /** Null for an unknown group. */
    public EMGroup getGroup(String groupId) {
        synchronized (EMClient.LOCK) {
            return groups.get(groupId);
        }
    }

    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        synchronized (EMClient.LOCK) {
            EMClient.getInstance().requireUser();
            return need(groupId);
        }
    }

    public String fetchGroupAnnouncement(String groupId) throws HyphenateException {
        return getGroupFromServer(groupId).getAnnouncement();
    }

    /** Members (all but the owner), a page at a time; a private group's only for its members. */
    public EMCursorResult<String> fetchGroupMembers(String groupId, String cursor, int pageSize) throws HyphenateException {
        synchronized (EMClient.LOCK) {
            String user = EMClient.getInstance().requireUser();
            EMGroup group = need(groupId);
            if (!group.isPublic && !group.isIn(user)) throw new HyphenateException(603, "not a member");
            return page(group.members, cursor, pageSize);
        }
    }

    public EMCursorResult<EMGroupInfo> getPublicGroupsFromServer(int pageSize, String cursor) throws HyphenateException {
        synchronized (EMClient.LOCK) {
            EMClient.getInstance().requireUser();
            List<EMGroupInfo> all = new ArrayList<>();
            for (EMGroup group : groups.values()) {
                if (group.isPublic) all.add(new EMGroupInfo(group.getGroupId(), group.groupName));
            }
            return page(all, cursor, pageSize);
        }
    }

    /** Owner or admin only; admins cannot remove the owner or other admins. */
    public void removeUserFromGroup(String groupId, String username) throws HyphenateException {
        change(events -> {
            String user = EMClient.getInstance().requireUser();
            EMGroup group = need(groupId);
            boolean allowed = user.equals(group.owner) || (group.admins.contains(user) && !group.isManager(username));
            if (!allowed) throw new HyphenateException(603, "permission denied");
            if (!removeMember(group, username, events)) throw new HyphenateException(602, "not a member");
        });
    }

    /** Owner or admin only. */
    public void addUsersToGroup(String groupId, String[] newMembers) throws HyphenateException {
        change(events -> {
            String user = EMClient.getInstance().requireUser();
            EMGroup group = need(groupId);
            if (!group.isManager(user)) throw new HyphenateException(603, "permission denied");
            for (String member : newMembers) {
                if (!group.isIn(member)) {
                    group.members.add(member);
                    events.add(l -> l.onMemberJoined(groupId, member));
                }
            }
        });
    }

    /** Owner or admin only. */
    public void updateGroupAnnouncement(String groupId, String announcement) throws HyphenateException {
        change(events -> {
            EMGroup group = need(groupId);
            if (!group.isManager(EMClient.getInstance().requireUser())) throw new HyphenateException(603, "permission denied");
            group.announcement = announcement;
            events.add(l -> l.onAnnouncementChanged(groupId, announcement));
        });
    }

    /** Members only: the owner cannot leave. */
    public void asyncLeaveGroup(String groupId, EMCallBack callback) {
        async(callback, events -> {
            String user = EMClient.getInstance().requireUser();
            EMGroup group = need(groupId);
            if (!removeMember(group, user, events)) throw new HyphenateException(603, "only a member can leave");
        });
    }

    /** Members only: stops the group's messages reaching the logged-in user. */
    public void asyncBlockGroupMessage(String groupId, EMCallBack callback) {
        async(callback, events -> {
            String user = EMClient.getInstance().requireUser();
            EMGroup group = need(groupId);
            if (!group.members.contains(user)) throw new HyphenateException(603, "only a member can block");
            group.blockedBy.add(user);
        });
    }

    public void asyncUnblockGroupMessage(String groupId, EMCallBack callback) {
        async(callback, events -> {
            need(groupId).blockedBy.remove(EMClient.getInstance().requireUser());
        });
    }

    /**
     * The stand-in's way of playing the cloud: what the app's own server does to a group through the chat
     * cloud's server API. Creates the group under its id or sets its owner, name, description, public flag and
     * admins (only members can be admins); a null owner dissolves it.
     */
    public void cloudSaveGroup(String groupId, String owner, String name, String description, boolean isPublic,
                               List<String> admins) {
        List<Consumer<EMGroupChangeListener>> events = new ArrayList<>();
        synchronized (EMClient.LOCK) {
            String current = EMClient.getInstance().getCurrentUser();
            EMGroup group = groups.get(groupId);
            if (owner == null) {
                if (group != null) {
                    groups.remove(groupId);
                    String oldName = group.groupName;
                    if (group.isIn(current)) events.add(l -> l.onGroupDestroyed(groupId, oldName));
                }
            } else {
                save(group, groupId, owner, name, description, isPublic, admins, current, events);
            }
        }
        fire(events);
    }

    /** The stand-in's way of playing the cloud: the app's own server lets a user into a group. */
    public void cloudAddMember(String groupId, String user) {
        List<Consumer<EMGroupChangeListener>> events = new ArrayList<>();
        synchronized (EMClient.LOCK) {
            EMGroup group = groups.get(groupId);
            if (group != null && !group.isIn(user)) {
                group.members.add(user);
                if (group.isIn(EMClient.getInstance().getCurrentUser())) events.add(l -> l.onMemberJoined(groupId, user));
            }
        }
        fire(events);
    }

    /** Callers hold EMClient.LOCK. */
    private void save(EMGroup group, String groupId, String owner, String name, String description, boolean isPublic,
                      List<String> admins, String current, List<Consumer<EMGroupChangeListener>> events) {
        if (group == null) {
            group = new EMGroup(groupId);
            group.owner = owner;
            groups.put(groupId, group);
        }
        boolean wasIn = group.isIn(current);
        List<Consumer<EMGroupChangeListener>> changes = new ArrayList<>();
        group.groupName = name;
        group.description = description;
        group.isPublic = isPublic;
        String oldOwner = group.owner;
        if (!owner.equals(oldOwner)) {
            group.members.remove(owner);
            group.admins.remove(owner);
            group.members.add(oldOwner);
            group.owner = owner;
            changes.add(l -> l.onOwnerChanged(groupId, owner, oldOwner));
        }
        for (String admin : new ArrayList<>(group.admins)) {
            if (!admins.contains(admin)) {
                group.admins.remove(admin);
                changes.add(l -> l.onAdminRemoved(groupId, admin));
            }
        }
        for (String admin : admins) {
            if (group.members.contains(admin) && !group.admins.contains(admin)) {
                group.admins.add(admin);
                changes.add(l -> l.onAdminAdded(groupId, admin));
            }
        }
        if (wasIn || group.isIn(current)) events.addAll(changes);
    }

    /** Takes a member out with their admin role and block; false when not a member. Callers hold EMClient.LOCK. */
    private static boolean removeMember(EMGroup group, String member, List<Consumer<EMGroupChangeListener>> events) {
        if (!group.members.remove(member)) return false;
        group.admins.remove(member);
        group.blockedBy.remove(member);
        String groupId = group.getGroupId();
        events.add(l -> l.onMemberExited(groupId, member));
        return true;
    }

    /** Callers hold EMClient.LOCK. */
    EMGroup find(String groupId) {
        return groups.get(groupId);
    }

    private EMGroup need(String groupId) throws HyphenateException {
        EMGroup group = groups.get(groupId);
        if (group == null) throw new HyphenateException(600, "group not found");
        return group;
    }

    /** A cursor is the index of the page's first entry. */
    private static <T> EMCursorResult<T> page(List<T> all, String cursor, int pageSize) {
        int from = Math.min(EMClient.isEmpty(cursor) ? 0 : Integer.parseInt(cursor), all.size());
        int to = Math.min(from + pageSize, all.size());
        return new EMCursorResult<>(new ArrayList<>(all.subList(from, to)), to < all.size() ? String.valueOf(to) : null);
    }

    /** A change made under the lock; it lists the events to send after it. */
    private interface Change {
        void apply(List<Consumer<EMGroupChangeListener>> events) throws HyphenateException;
    }

    private void change(Change change) throws HyphenateException {
        List<Consumer<EMGroupChangeListener>> events = new ArrayList<>();
        synchronized (EMClient.LOCK) {
            change.apply(events);
        }
        fire(events);
    }

    private void async(EMCallBack callback, Change change) {
        try {
            change(change);
        } catch (HyphenateException e) {
            callback.onError(e.getErrorCode(), e.getMessage());
            return;
        }
        callback.onSuccess();
    }

    private void fire(List<Consumer<EMGroupChangeListener>> events) {
        for (Consumer<EMGroupChangeListener> event : events) {
            for (EMGroupChangeListener listener : listeners) {
                event.accept(listener);
            }
        }
    }
}
