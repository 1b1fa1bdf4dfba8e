/*
 * Reads the status bar height once at construction and exposes it through a nested config object.
 */
package com.elvatra.mvpframework.utils;

import android.app.Activity;

public class SystemBarTintManager {
    private final SystemBarConfig config;

    public SystemBarTintManager(Activity activity) {
        config = new SystemBarConfig(StatusBarUtil.getStatusBarHeight(activity));
    }

    public SystemBarConfig getConfig() {
        return config;
    }

    public static class SystemBarConfig {
        private final int statusBarHeight;

        /**
         * Package-private, so only code in this package can create a config.
         */
        SystemBarConfig(int statusBarHeight) {
            this.statusBarHeight = statusBarHeight;
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }
    }
}
