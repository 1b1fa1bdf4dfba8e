/*
 * Static text helpers: show null-like text as empty, pull image URLs out of HTML in order,
 * serialize a list to JSON with Gson, and open the phone dialer with a number filled in.
 */
package com.fenrevo.visualcelebration.myView;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文本显示的小工具
 */
public class TextviewEmpty {
    /**
     * Captures the quoted src value of each img tag, ignoring case; for example <IMG alt='x'
     * src="a.png"> yields a.png. The lazy [^>]*? finds the first src inside a tag, and a src
     * without quotes is not matched.
     */
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?src\\s*=\\s*['\"]([^'\"]+)['\"]", Pattern.CASE_INSENSITIVE);

    /**
     * 空值显示为空字符串，不显示"null"
     */
    public static String dateStr(String s) {
        return TextUtils.isEmpty(s) || "null".equals(s) ? "" : s;
    }

    /**
     * 富文本里的图片地址，按出现顺序
     */
    public static List<String> BannerImg(String html) {
        List<String> urls = new ArrayList<>();
        if (html != null) {
            Matcher matcher = IMG_SRC.matcher(html);
            while (matcher.find()) {
                urls.add(matcher.group(1));
            }
        }
        return urls;
    }

    public static String beanToJson(List<?> list) {
        return new Gson().toJson(list);
    }

    /**
     * 打开拨号界面
     */
    public static void callPhone(String phone, Activity activity) {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
