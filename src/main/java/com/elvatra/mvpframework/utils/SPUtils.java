/*
 * Stores values as strings in one private SharedPreferences file: save writes strings as is and
 * other objects as Jackson JSON, and read parses the stored text back into the requested class.
 */
package com.elvatra.mvpframework.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.elvatra.mvpframework.X;

/**
 * 以 JSON 形式把对象存入 SharedPreferences
 */
public class SPUtils {
    private static final String NAME = "x_sp";

    private static SharedPreferences sp() {
        return X.app().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void save(String key, Object value) {
        // A null value or a failed serialisation both store an empty string, which read then
        // reports as null.
        String text = "";
        if (value instanceof String) {
            text = (String) value;
        } else if (value != null) {
            try {
                text = XJsonUtils.getObjectMapper().writeValueAsString(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // apply() writes to disk in the background, but the new value is visible to read at once.
        sp().edit().putString(key, text).apply();
    }

    /**
     * 没有保存或解析失败时返回 null
     */
    public static <T> T read(String key, Class<T> cls) {
        String text = sp().getString(key, "");
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return XJsonUtils.getObjectMapper().readValue(text, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
