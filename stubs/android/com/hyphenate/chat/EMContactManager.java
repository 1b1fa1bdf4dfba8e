package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the chat SDK's contact manager (the real SDK needs native code and the vendor's chat cloud): each user's black list. */
public class EMContactManager {
    private final Map<String, List<String>> blackLists = new HashMap<>();

    EMContactManager() {
    }

    public List<String> getBlackListFromServer() throws HyphenateException {
        synchronized (EMClient.LOCK) {
            return new ArrayList<>(blackListOf(EMClient.getInstance().requireUser()));
        }
    }

    /** The app keeps who follows whom on its own server and never adds chat contacts, so there are none. */
    public List<String> getAllContactsFromServer() throws HyphenateException {
        EMClient.getInstance().requireUser();
        return new ArrayList<>();
    }

    public List<String> getBlackListUsernames() {
        synchronized (EMClient.LOCK) {
            String user = EMClient.getInstance().getCurrentUser();
            return user == null ? new ArrayList<String>() : new ArrayList<>(blackListOf(user));
        }
    }

    /** Messages from a black-listed user no longer reach the logged-in user ({@code both} is not kept). */
    public void addUserToBlackList(String username, boolean both) throws HyphenateException {
        synchronized (EMClient.LOCK) {
            List<String> list = blackListOf(EMClient.getInstance().requireUser());
            if (!list.contains(username)) list.add(username);
        }
    }

    public void removeUserFromBlackList(String username) throws HyphenateException {
        synchronized (EMClient.LOCK) {
            blackListOf(EMClient.getInstance().requireUser()).remove(username);
        }
    }

    /** Whether {@code user} has {@code other} on their black list. Callers hold EMClient.LOCK. */
    boolean blocks(String user, String other) {
        List<String> list = blackLists.get(user);
        return list != null && list.contains(other);
    }

    private List<String> blackListOf(String user) {
        return blackLists.computeIfAbsent(user, u -> new ArrayList<>());
    }
}
