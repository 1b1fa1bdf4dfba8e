package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseAvatarOptions;
import com.hyphenate.easeui.domain.EaseUser;

/** Stand-in for the chat UI kit's entry point (the kit is built on the vendor's chat SDK, which needs native code and its cloud): keeps the app's user-profile provider. */
public class EaseUI {
    private static final EaseUI instance = new EaseUI();

    private boolean inited;
    private EaseUserProfileProvider userProvider;

    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }

    public static EaseUI getInstance() {
        return instance;
    }

    /** The in-process chat service needs no start-up; false when already initialised. */
    public synchronized boolean init(Context context, EMOptions options) {
        if (inited) return false;
        inited = true;
        return true;
    }

    public void setUserProfileProvider(EaseUserProfileProvider userProvider) {
        this.userProvider = userProvider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }

    /** The app sets no avatar options, so avatars keep their view's own shape. */
    public EaseAvatarOptions getAvatarOptions() {
        return null;
    }
}
