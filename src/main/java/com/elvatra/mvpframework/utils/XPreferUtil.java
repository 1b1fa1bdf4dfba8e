/*
 * Instance wrapper over a private SharedPreferences file for string and boolean settings; missing
 * keys read as an empty string or false.
 */
package com.elvatra.mvpframework.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvatra.mvpframework.X;

/**
 * 轻量配置存储（X.prefer()）
 */
public class XPreferUtil {
    private static final String NAME = "x_prefer";

    /**
     * Fetched on each call from the application Context, so the instance holds no Context.
     */
    private SharedPreferences sp() {
        return X.app().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return sp().getString(key, "");
    }

    public void setString(String key, String value) {
        // apply() persists in the background without blocking the caller.
        sp().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    public void setBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
