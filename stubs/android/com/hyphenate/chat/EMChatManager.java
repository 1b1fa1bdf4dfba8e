package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the chat SDK's chat manager (the real SDK needs native code and the vendor's chat cloud):
 * every user's conversations, and delivery of text messages to users and groups.
 */
public class EMChatManager {
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    private final CopyOnWriteArrayList<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Conversations are always in memory here: nothing to load. */
    public void loadAllConversations() {
    }

    /** A copy of the logged-in user's conversations by id. */
    public Map<String, EMConversation> getAllConversations() {
        synchronized (EMClient.LOCK) {
            return new LinkedHashMap<>(of(EMClient.getInstance().getCurrentUser()));
        }
    }

    public EMConversation getConversation(String id) {
        synchronized (EMClient.LOCK) {
            return of(EMClient.getInstance().getCurrentUser()).get(id);
        }
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        synchronized (EMClient.LOCK) {
            String user = EMClient.getInstance().getCurrentUser();
            EMConversation conversation = of(user).get(id);
            if (conversation == null && createIfNotExists && user != null) {
                conversation = conversationOf(user, id, type);
            }
            return conversation;
        }
    }

    public void deleteConversation(String id, boolean deleteMessages) {
        synchronized (EMClient.LOCK) {
            of(EMClient.getInstance().getCurrentUser()).remove(id);
        }
    }

    public EMMessage getMessage(String msgId) {
        synchronized (EMClient.LOCK) {
            for (EMConversation conversation : of(EMClient.getInstance().getCurrentUser()).values()) {
                EMMessage message = conversation.find(msgId);
                if (message != null) return message;
            }
            return null;
        }
    }

    /** Stores the message in the logged-in user's copy and tells the listeners. */
    public void updateMessage(EMMessage message) {
        boolean found = false;
        synchronized (EMClient.LOCK) {
            for (EMConversation conversation : of(EMClient.getInstance().getCurrentUser()).values()) {
                found |= conversation.replace(message);
            }
        }
        if (found) {
            for (EMMessageListener listener : listeners) {
                listener.onMessageChanged(message, null);
            }
        }
    }

    /** Sends from the logged-in user; nothing is sent while nobody is logged in. */
    public void sendMessage(EMMessage message) {
        String user = EMClient.getInstance().getCurrentUser();
        if (user != null) deliver(user, message);
    }

    /**
     * The stand-in's way of playing the cloud (for tests): another user, {@code from}, sends {@code message}
     * from their own device, and it reaches its recipients as any sent message does.
     */
    public void receiveFrom(String from, EMMessage message) {
        deliver(from, message);
    }

    /**
     * The sender keeps the message as read; each recipient gets an unread copy: the peer of a single chat
     * unless the sender is on their black list, or every other group member who does not block the group.
     * A group message from a non-member is dropped. Listeners hear of what the logged-in user received.
     */
    private void deliver(String from, EMMessage message) {
        List<EMMessage> received = new ArrayList<>();
        synchronized (EMClient.LOCK) {
            boolean group = message.getChatType() == EMMessage.ChatType.GroupChat;
            String to = message.getTo();
            List<String> recipients;
            if (group) {
                EMGroup emGroup = EMClient.getInstance().groupManager().find(to);
                if (emGroup == null || !emGroup.isIn(from)) return;
                recipients = emGroup.everyone();
                recipients.remove(from);
                recipients.removeAll(emGroup.blockedBy);
            } else {
                recipients = EMClient.getInstance().contactManager().blocks(to, from)
                        ? new ArrayList<String>() : Collections.singletonList(to);
            }
            EMConversation.EMConversationType type = group
                    ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat;
            message.sent(from, System.currentTimeMillis());
            message.unread = false;
            conversationOf(from, to, type).add(message);
            String current = EMClient.getInstance().getCurrentUser();
            for (String recipient : recipients) {
                EMMessage copy = message.copyFor();
                conversationOf(recipient, group ? to : from, type).add(copy);
                if (recipient.equals(current)) received.add(copy);
            }
        }
        if (!received.isEmpty()) {
            for (EMMessageListener listener : listeners) {
                listener.onMessageReceived(received);
            }
        }
    }

    /** The conversations of a user (an empty map for nobody). Callers hold EMClient.LOCK. */
    private Map<String, EMConversation> of(String user) {
        if (user == null) return new LinkedHashMap<>();
        return conversations.computeIfAbsent(user, u -> new LinkedHashMap<>());
    }

    private EMConversation conversationOf(String user, String id, EMConversation.EMConversationType type) {
        return of(user).computeIfAbsent(id, key -> new EMConversation(key, type));
    }
}
