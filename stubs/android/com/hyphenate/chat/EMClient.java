package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the chat SDK's client (the real SDK needs native code and the vendor's chat cloud): an
 * in-process chat service. All state (accounts, conversations, groups, black lists) is kept in memory for
 * every user of this process, and one user at a time is logged in. Callbacks run on the calling thread.
 */
public class EMClient {
    /** Guards all state of the service. */
    static final Object LOCK = new Object();

    private static final EMClient instance = new EMClient();

    private final Map<String, String> passwords = new HashMap<>();
    private String currentUser;
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMContactManager contactManager = new EMContactManager();

    public static EMClient getInstance() {
        return instance;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public void createAccount(String username, String password) throws HyphenateException {
        synchronized (LOCK) {
            if (isEmpty(username)) throw new HyphenateException(101, "invalid user name");
            if (isEmpty(password)) throw new HyphenateException(102, "invalid password");
            if (passwords.containsKey(username)) throw new HyphenateException(203, "user already exists");
            passwords.put(username, password);
        }
    }

    /**
     * The app registers its users with the chat cloud on its own server, so a user name seen here for the
     * first time gets its account with this password; a known one must give its password.
     */
    public void login(String username, String password, EMCallBack callback) {
        int code = 0;
        String error = null;
        synchronized (LOCK) {
            if (currentUser != null) {
                code = 200;
                error = "user already logged in";
            } else if (isEmpty(username)) {
                code = 101;
                error = "invalid user name";
            } else if (isEmpty(password)) {
                code = 102;
                error = "invalid password";
            } else if (passwords.containsKey(username) && !passwords.get(username).equals(password)) {
                code = 202;
                error = "wrong user name or password";
            } else {
                passwords.put(username, password);
                currentUser = username;
            }
        }
        if (code == 0) {
            callback.onSuccess();
        } else {
            callback.onError(code, error);
        }
    }

    public void logout(boolean unbindToken) {
        synchronized (LOCK) {
            currentUser = null;
        }
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        callback.onSuccess();
    }

    public boolean isLoggedInBefore() {
        return getCurrentUser() != null;
    }

    public String getCurrentUser() {
        synchronized (LOCK) {
            return currentUser;
        }
    }

    /** The logged-in user, for calls that need one. */
    String requireUser() throws HyphenateException {
        String user = getCurrentUser();
        if (user == null) throw new HyphenateException(201, "not logged in");
        return user;
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
