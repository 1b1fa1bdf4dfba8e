/*
 * Adapter that turns every group-change callback it overrides into one abstract onRefresh call and
 * discards the event arguments. A subclass writes only the reload logic and never sees which event
 * fired or for which group. EMListenerRefreshUtils creates one of these per EMListenerRefresh and
 * registers it with the group manager.
 */
package com.renvaren.utils;

import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.chat.EMMucSharedFile;

import java.util.List;

/**
 * Declared abstract so that onRefresh must be supplied. Group ids, names and reasons are dropped,
 * so the refresh has to re-query whatever state it shows.
 */
public abstract class EMGroupChangeListenerPackRefresh implements EMGroupChangeListener {
    @Override
    public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {
        onRefresh();
    }

    @Override
    public void onRequestToJoinReceived(String groupId, String groupName, String applicant, String reason) {
        onRefresh();
    }

    @Override
    public void onRequestToJoinAccepted(String groupId, String groupName, String accepter) {
        onRefresh();
    }

    @Override
    public void onRequestToJoinDeclined(String groupId, String groupName, String decliner, String reason) {
        onRefresh();
    }

    @Override
    public void onInvitationAccepted(String groupId, String inviter, String reason) {
        onRefresh();
    }

    @Override
    public void onInvitationDeclined(String groupId, String invitee, String reason) {
        onRefresh();
    }

    @Override
    public void onUserRemoved(String groupId, String groupName) {
        onRefresh();
    }

    @Override
    public void onGroupDestroyed(String groupId, String groupName) {
        // Destruction and removal also call onRefresh, so a refresh may run for a group that no
        // longer exists locally.
        onRefresh();
    }

    @Override
    public void onAutoAcceptInvitationFromGroup(String groupId, String inviter, String inviteMessage) {
        onRefresh();
    }

    @Override
    public void onMuteListAdded(String groupId, List<String> mutes, long muteExpire) {
        // The mute expiry time is ignored here like the other arguments.
        onRefresh();
    }

    @Override
    public void onMuteListRemoved(String groupId, List<String> mutes) {
        onRefresh();
    }

    @Override
    public void onAdminAdded(String groupId, String administrator) {
        onRefresh();
    }

    @Override
    public void onAdminRemoved(String groupId, String administrator) {
        onRefresh();
    }

    @Override
    public void onOwnerChanged(String groupId, String newOwner, String oldOwner) {
        onRefresh();
    }

    @Override
    public void onMemberJoined(String groupId, String member) {
        onRefresh();
    }

    @Override
    public void onMemberExited(String groupId, String member) {
        onRefresh();
    }

    @Override
    public void onAnnouncementChanged(String groupId, String announcement) {
        onRefresh();
    }

    @Override
    public void onSharedFileAdded(String groupId, EMMucSharedFile sharedFile) {
        onRefresh();
    }

    @Override
    public void onSharedFileDeleted(String groupId, String fileId) {
        onRefresh();
    }

    /**
     * Called once per group event, so a burst of events causes repeated refreshes.
     */
    public abstract void onRefresh();
}
