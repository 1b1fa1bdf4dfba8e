package com.hyphenate.chatuidemo.ui;

/** Stand-in for the chat demo's call screen (calls need the vendor SDK's native media engine): no call starts here, so no call ends here either. */
public class CallActivity extends BaseActivity {
    /** Told when a finished call leaves a message in the chat. */
    public interface Listener {
        void showSendMsg();
    }

    public static void setListener(Listener listener) {
        // No call ends here, so the listener is never told.
    }
}
