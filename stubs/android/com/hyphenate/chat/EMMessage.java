package com.hyphenate.chat;

import java.util.concurrent.atomic.AtomicLong;

/** Stand-in for the chat SDK's message (the real SDK needs native code and the vendor's chat cloud): each user keeps an own copy, with its own read state. */
public class EMMessage {
    public enum ChatType {
        Chat, GroupChat
    }

    private static final AtomicLong lastId = new AtomicLong();

    private final String msgId;
    private final String to;
    private volatile String from;
    private volatile ChatType chatType = ChatType.Chat;
    private volatile long msgTime;
    private volatile EMMessageBody body;
    volatile boolean unread;

    private EMMessage(String msgId, String to) {
        this.msgId = msgId;
        this.to = to;
    }

    /** A text message from the logged-in user to a user, or to a group once the chat type is set. */
    public static EMMessage createTextSendMessage(String content, String to) {
        EMMessage message = new EMMessage(String.valueOf(lastId.incrementAndGet()), to);
        message.body = new EMTextMessageBody(content);
        return message;
    }

    /** The copy that a recipient keeps, unread. */
    EMMessage copyFor() {
        EMMessage copy = new EMMessage(msgId, to);
        copy.from = from;
        copy.chatType = chatType;
        copy.msgTime = msgTime;
        copy.body = body;
        copy.unread = true;
        return copy;
    }

    void sent(String from, long time) {
        this.from = from;
        this.msgTime = time;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    String getTo() {
        return to;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public EMMessageBody getBody() {
        return body;
    }

    /** A message has one body: this one replaces it. */
    public void addBody(EMMessageBody body) {
        this.body = body;
    }
}
