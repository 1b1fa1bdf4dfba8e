package com.renvaren.utils;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Turns every message event into one onRefresh call, as EMGroupChangeListenerPackRefresh does for
 * group events.
 */
public abstract class EMMessageListenerPackRefresh implements EMMessageListener {
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        onRefresh();
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        onRefresh();
    }

    public abstract void onRefresh();
}
