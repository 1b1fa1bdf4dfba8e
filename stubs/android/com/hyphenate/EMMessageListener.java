package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/** Stand-in for the chat SDK's message listener (the real SDK needs native code and the vendor's chat cloud). */
public interface EMMessageListener {
    /** Messages that arrived for the logged-in user. */
    void onMessageReceived(List<EMMessage> messages);

    /** A message of the logged-in user was changed (e.g. through updateMessage). */
    void onMessageChanged(EMMessage message, Object change);
}
