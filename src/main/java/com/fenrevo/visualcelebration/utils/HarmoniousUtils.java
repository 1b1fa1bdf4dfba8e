/*
 * Masks listed words in chat text with asterisks and keeps one instance per anchor user id in a
 * static map. down() reads the harmonious.txt asset on a background thread and publishes the list
 * through the volatile words field. replaceAll must only run after isSuccess() returns true.
 */
package com.fenrevo.visualcelebration.utils;

import com.elvatra.mvpframework.X;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播间关键字过滤：每个主播一份词表（assets/harmonious.txt），命中的词换成*
 */
public class HarmoniousUtils {
    private static final Map<String, HarmoniousUtils> instances = new HashMap<>();
    private volatile List<String> words;

    public static synchronized HarmoniousUtils getInstance(String anchorUserId) {
        HarmoniousUtils instance = instances.get(anchorUserId);
        if (instance == null) {
            instance = new HarmoniousUtils();
            instances.put(anchorUserId, instance);
        }
        return instance;
    }

    /**
     * 加载词表（后台线程）
     */
    public void down() {
        if (words != null) {
            return;
        }
        new Thread(() -> {
            List<String> list = new ArrayList<>();
            // Each word is trimmed and blank lines are skipped. On a read error words stays null,
            // so isSuccess keeps returning false and a later down() tries again.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    X.app().getAssets().open("harmonious.txt"), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (!line.trim().isEmpty()) {
                        list.add(line.trim());
                    }
                }
                words = list;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    public boolean isSuccess() {
        return words != null;
    }

    public String replaceAll(String msg) {
        String result = msg;
        for (String word : words) {
            // Puts one * per character, so a 3-letter word becomes ***. Words are applied in file
            // order.
            result = result.replace(word, new String(new char[word.length()]).replace('\0', '*'));
        }
        return result;
    }
}
