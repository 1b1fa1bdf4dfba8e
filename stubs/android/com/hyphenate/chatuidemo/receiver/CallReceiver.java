package com.hyphenate.chatuidemo.receiver;

/** Stand-in for the chat demo's incoming-call receiver (calls need the vendor SDK's native media engine): no call service runs here, so none is registered. */
public class CallReceiver {
    /** Null while no receiver is registered (always, here). */
    public static CallReceiver getCallReceiver() {
        return null;
    }

    /** Whether the user is streaming live (the demo then turns calls away). */
    public void setPlayLive(boolean playLive) {
    }
}
