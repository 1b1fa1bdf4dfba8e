package com.hyphenate.chatuidemo.db;

/** Stand-in for the chat demo module's local database (the demo runs on the vendor's chat SDK, which needs native code and its cloud). */
public class DemoDBManager {
    private static final DemoDBManager instance = new DemoDBManager();

    public static DemoDBManager getInstance() {
        return instance;
    }

    /** Chat state is kept in memory by the service, so no database is open. */
    public void closeDB() {
    }
}
