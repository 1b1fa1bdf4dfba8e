/*
 * Reads a whole asset file as UTF-8 text, and parses such text with Gson into a list of JsonBean
 * provinces. The output of getJson is meant to be the input of parseData.
 */
package com.fenrevo.visualcelebration.myView;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenrevo.visualcelebration.model.squre.JsonBean;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * 读取assets中的省市区数据
 */
public class JsonStr {

    public static String getJson(String fileName, Context context) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure it returns an empty JSON array, so parseData yields an empty list
            // instead of failing.
            return "[]";
        }
    }

    public static ArrayList<JsonBean> parseData(String json) {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds JsonBean
        // objects rather than generic maps.
        return new Gson().fromJson(json, new TypeToken<ArrayList<JsonBean>>() {
        }.getType());
    }
}
