/*
 * Static, stateless string helpers for blank checks, whitespace stripping, picking the first image
 * of a comma list, prefixing relative URLs, HTML-to-text conversion, left padding and masking
 * phone numbers. getNewImgUrl_1 chains getFirstImg into getNewUrl_1, and getReplaceNullStrs uses
 * getReplaceSpace to decide blankness.
 */
package com.renvaren.base.utils;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;

import com.elvatra.mvpframework.http.BaseApi;

/**
 * 字符串扩展
 */
public class YStringUtils {

    /**********-------------------首尾空判断---------------------**************/
    public static String getReplaceNullStr(String str, String replaceStr) {
        // Null, empty and whitespace-only strings give replaceStr; anything else is returned
        // untrimmed.
        if (TextUtils.isEmpty(str)) {
            return replaceStr;
        }
        if (TextUtils.isEmpty(str.trim())) {
            return replaceStr;
        }
        return str;
    }

    public static String getReplaceNullStrs(String... str) {
        if (!EmptyUtils.isEmpty(str)) {
            for (String s : str) {
                // The first argument that still has characters after stripping spaces, tabs and
                // line breaks is returned as passed, not stripped; null when none qualifies.
                if (!TextUtils.isEmpty(getReplaceSpace(s))) {
                    return s;
                }
            }
        }
        return null;
    }

    /**
     * 获取第一张图片
     */
    public static String getFirstImg(String imgs) {
        if (!TextUtils.isEmpty(imgs)) {
            String[] split = imgs.split(",");
            // The length check matters: ",," splits to an empty array and gives ""; ",a.jpg" also
            // gives "", since its first piece is empty.
            if (split.length > 0) {
                return split[0];
            }
        }
        return "";
    }

    /**
     * 去掉html标签
     */
    public static String getHtmlString(String str) {
        str = MyString.replaceAll_HtmlToSql(str);
        // The image getter returns null, so each image becomes the U+FFFC object replacement
        // character, removed in the next step.
        String string = Html.fromHtml(str, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                return null;
            }
        }, null).toString();
        string = string.replaceAll("\uFFFC", "");
        return string;
    }

    /**
     * 生成新的网址
     */
    public static String getNewUrl_1(String url) {
        // The prefix test ignores case and also accepts https; empty input and absolute URLs come
        // back unchanged.
        if (!TextUtils.isEmpty(url) && !url.toLowerCase().startsWith("http")) {
            url = BaseApi.LOCAL_SERVER_URL_1 + url;
        }
        return url;
    }


    /**
     * 生成新的网址
     */
    public static String getNewImgUrl_1(String str) {
        return getNewUrl_1(getFirstImg(str));
    }

    /**
     * 字符串左边填充，跟右边对齐
     */
    public static String getFillStartString(String value, String fillStr, int maxLenght) {
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(fillStr) || maxLenght < 1) {
            return value;
        }
        if (value.length() < maxLenght) {
            StringBuilder builder = new StringBuilder();
            // fillStr is repeated until it covers the gap, then the left end is cut to maxLenght:
            // value "7", fillStr "ab", maxLenght 4 appends "ab" twice, giving "abab7", and keeps
            // "bab7".
            for (int i = 0; i < maxLenght - value.length(); i += fillStr.length()) {
                builder.append(fillStr);
            }
            builder.append(value);
            String string = builder.substring(builder.length() - maxLenght);
            return string;
        }
        return value;
    }

    /**
     * 去掉所有空格、换行符
     */
    public static String getReplaceSpace(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        // trim also strips other control characters at the ends, but inside the string only space,
        // tab, CR and LF are removed.
        return str.trim().replaceAll(" ", "").replaceAll("\t", "").replaceAll("\r", "").replaceAll("\n", "");
    }

    /**
     * 新的手机号，星号替换，或者隐藏部分
     *
     * @param isStar true星号替换，false部分隐藏
     * @param isSpace true中间有空隔
     */
    public static String getNewMobile(String phone, boolean isStar, boolean isSpace) {
        try {
            // Keeps the first three and last four characters: "13812345678" with isStar and
            // isSpace gives "138 **** 5678"; with isStar false the middle is characters 3–6. A
            // null or too short phone throws and is returned as it was.
            return phone.substring(0, 3) +
                    (isSpace ? " " : "") +
                    (isStar ? "****" : phone.substring(3, 7)) +
                    (!isSpace ? "" : " ") +
                    phone.substring(phone.length() - 4, phone.length());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return phone;
    }

    /**
     * 新的手机号，从startIndex开始的len位用星号替换
     *
     * @param startIndex 星号起始位置
     * @param len 星号个数
     * @param isSpace true中间有空隔
     */
    public static String getNewMobile(String phone, int startIndex, int len, boolean isSpace) {
        try {
            // Replaces len characters from startIndex with len asterisks: "13812345678", 3, 4,
            // false gives "138****5678"; out-of-range indexes return phone unchanged.
            String value = phone.substring(0, 0 + startIndex) +
                    (isSpace ? " " : "");
            for (int i = 0; i < len; i++) {
                value += "*";
            }
            return value +
                    (!isSpace ? "" : " ") +
                    phone.substring(0 + startIndex + len, phone.length());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return phone;
    }

}
