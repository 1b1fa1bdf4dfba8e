/*
 * Helpers that check for an http(s) url, fetch a url into a local file over HttpURLConnection, and
 * delete a file or a whole directory tree. downloadFile streams the body in 8 KB chunks and
 * reports success as a boolean, deleting the file at localPath when an exception occurs.
 */
package com.renvaren.loginSharePay.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载
 */
public class FileDownUtils {

    public static boolean isHttp(String url) {
        // Case-sensitive prefix check; null gives false.
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * Blocking: call it off the main thread. False when the file could not be fetched whole.
     */
    public static boolean downloadFile(String url, String localPath) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Any status other than 200 returns false before the output file is opened, so an
            // existing file at localPath is left untouched.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(localPath)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Deletes whatever was written to localPath; the result of delete is ignored.
            new File(localPath).delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles returns null for a plain file, so only directories recurse. Children are
        // deleted first because a non-empty directory cannot be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
