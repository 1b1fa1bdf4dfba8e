/*
 * Registers or unregisters one EMListenerRefresh with the SDK by adding both of its wrapped
 * listeners. Each instance's message and group listeners forward to its single onRefresh.
 */
package com.renvaren.utils;

import com.hyphenate.chat.EMClient;

public class EMListenerRefreshUtils {

    public static void addListener(EMListenerRefresh emListenerRefresh) {
        // A null listener is ignored, so callers can pass an uninitialised field.
        if (emListenerRefresh == null) return;
        EMClient.getInstance().chatManager().addMessageListener(emListenerRefresh.getEmMessageListenerPackRefresh());
        EMClient.getInstance().groupManager().addGroupChangeListener(emListenerRefresh.getEmGroupChangeListenerPackRefresh());
    }

    public static void removeListener(EMListenerRefresh emListenerRefresh) {
        if (emListenerRefresh == null) return;
        // Removal works because the getters return the same field instances that were added, so
        // the same EMListenerRefresh object must be passed to both calls.
        EMClient.getInstance().chatManager().removeMessageListener(emListenerRefresh.getEmMessageListenerPackRefresh());
        EMClient.getInstance().groupManager().removeGroupChangeListener(emListenerRefresh.getEmGroupChangeListenerPackRefresh());
    }

    public static abstract class EMListenerRefresh {

        /**
         * Both inner listeners send their events to the outer onRefresh, so a message event and a
         * group event give the same callback.
         */
        private EMMessageListenerPackRefresh emMessageListenerPackRefresh = new EMMessageListenerPackRefresh() {
            @Override
            public void onRefresh() {
                EMListenerRefresh.this.onRefresh();
            }
        };

        private EMGroupChangeListenerPackRefresh emGroupChangeListenerPackRefresh = new EMGroupChangeListenerPackRefresh() {
            @Override
            public void onRefresh() {
                EMListenerRefresh.this.onRefresh();
            }
        };

        public EMMessageListenerPackRefresh getEmMessageListenerPackRefresh() {
            return emMessageListenerPackRefresh;
        }

        public EMGroupChangeListenerPackRefresh getEmGroupChangeListenerPackRefresh() {
            return emGroupChangeListenerPackRefresh;
        }

        /**
         * The subclass implements the shared reload action.
         */
        public abstract void onRefresh();
    }

}
