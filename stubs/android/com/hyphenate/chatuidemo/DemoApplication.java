package com.hyphenate.chatuidemo;

import android.app.Application;

/** Stand-in for the chat demo module's start-up hook (the demo runs on the vendor's chat SDK, which needs native code and its cloud). */
public class DemoApplication {
    /** The in-process chat service needs no start-up, and the demo's calls and notifications are not part of this stand-in. */
    public static void init(Application application) {
    }
}
