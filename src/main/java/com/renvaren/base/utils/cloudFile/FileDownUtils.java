package com.renvaren.base.utils.cloudFile;

/**
 * 文件地址判断
 */
public class FileDownUtils {

    /**
     * 是否为网络地址（http/https）
     */
    public static boolean isHttp(String s) {
        if (s == null) {
            return false;
        }
        String lower = s.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }
}
