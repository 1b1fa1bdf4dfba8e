package com.hyphenate.chatuidemo.ui;

/** Stand-in for the chat demo's call screen (calls need the vendor SDK's native media engine): no call starts here, so the listener is only kept. */
public class CallActivity extends BaseActivity {
    /** Told when a finished call leaves a message in the chat. */
    public interface Listener {
        void showSendMsg();
    }

    private static Listener listener;

    public static void setListener(Listener listener) {
        CallActivity.listener = listener;
    }
}
