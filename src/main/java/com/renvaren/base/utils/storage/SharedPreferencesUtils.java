package com.renvaren.base.utils.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按文件名读写SharedPreferences
 */
public class SharedPreferencesUtils {

    private final SharedPreferences preferences;

    private SharedPreferencesUtils(Context context, String fileName) {
        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtils getSharedPreferencesUtils(Context context, String fileName) {
        return new SharedPreferencesUtils(context, fileName);
    }

    public String readS(String key) {
        return preferences.getString(key, "");
    }

    public long readL(String key) {
        return preferences.getLong(key, 0L);
    }

    public void save(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void save(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
