package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the chat SDK's conversation (the real SDK needs native code and the vendor's chat cloud): one user's messages with a peer or a group, oldest first. */
public class EMConversation {
    /**
     * This stub has only single and group chats; the SDK's conversation type also has a chat-room
     * value.
     */
    public enum EMConversationType {
        Chat, GroupChat
    }

    private final String id;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String id, EMConversationType type) {
        this.id = id;
        this.type = type;
    }

    public String conversationId() {
        return id;
    }

    public EMConversationType getType() {
        return type;
    }

    public List<EMMessage> getAllMessages() {
        synchronized (EMClient.LOCK) {
            return new ArrayList<>(messages);
        }
    }

    /**
     * Counts only this in-memory list, while the SDK's count also includes stored messages not yet
     * loaded into memory.
     */
    public int getAllMsgCount() {
        synchronized (EMClient.LOCK) {
            return messages.size();
        }
    }

    public EMMessage getLastMessage() {
        synchronized (EMClient.LOCK) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    public int getUnreadMsgCount() {
        synchronized (EMClient.LOCK) {
            int count = 0;
            for (EMMessage message : messages) {
                if (message.unread) count++;
            }
            return count;
        }
    }

    public void markAllMessagesAsRead() {
        synchronized (EMClient.LOCK) {
            for (EMMessage message : messages) {
                message.unread = false;
            }
        }
    }

    public void clearAllMessages() {
        synchronized (EMClient.LOCK) {
            messages.clear();
        }
    }

    /** Callers hold EMClient.LOCK for the three below. */
    void add(EMMessage message) {
        messages.add(message);
    }

    EMMessage find(String msgId) {
        for (EMMessage message : messages) {
            if (message.getMsgId().equals(msgId)) return message;
        }
        return null;
    }

    boolean replace(EMMessage message) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(message.getMsgId())) {
                messages.set(i, message);
                return true;
            }
        }
        return false;
    }
}
