package com.hyphenate.chatuidemo;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseUserUtils;

/** Stand-in for the chat demo module's helper (the demo runs on the vendor's chat SDK, which needs native code and its cloud). */
public class DemoHelper {
    private static final DemoHelper instance = new DemoHelper();

    private final Model model = new Model();
    private final UserProfileManager userProfileManager = new UserProfileManager();
    private volatile String currentUserName;

    public static DemoHelper getInstance() {
        return instance;
    }

    public void setCurrentUserName(String currentUserName) {
        this.currentUserName = currentUserName;
    }

    public UserProfileManager getUserProfileManager() {
        return userProfileManager;
    }

    public Model getModel() {
        return model;
    }

    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }

    public static class Model {
        /** Off: every message already stays in the in-process service, so there is no history to fetch. */
        public boolean isMsgRoaming() {
            return false;
        }
    }

    public class UserProfileManager {
        /** Asks the app's profile provider for the current user off the calling thread, which refreshes its cache. */
        public void asyncGetCurrentUserInfo() {
            final String name = currentUserName;
            new Thread(() -> EaseUserUtils.getUserInfo(name)).start();
        }
    }
}
