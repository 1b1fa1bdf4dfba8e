package com.hyphenate.chatuidemo.runtimepermissions;

/** Stand-in for the chat demo's permission helper (the demo runs on the vendor's chat SDK, which needs native code and its cloud). */
public class PermissionsManager {
    private static final PermissionsManager instance = new PermissionsManager();

    public static PermissionsManager getInstance() {
        return instance;
    }

    /** The demo's voice, camera and call features that ask for permissions are not here, so no request waits for a result. */
    public void notifyPermissionsChange(String[] permissions, int[] results) {
    }
}
