/*
 * Both getters return the same system property with the same local default.
 */
package com.elvatra.mvpframework.utils;

/**
 * 服务器地址，取自系统属性 app.server（以 / 结尾）
 */
public class XUriUtil {

    public static String getHostUrl_1() {
        return System.getProperty("app.server", "http://localhost:8080/");
    }

    public static String getHostUrl() {
        return System.getProperty("app.server", "http://localhost:8080/");
    }
}
