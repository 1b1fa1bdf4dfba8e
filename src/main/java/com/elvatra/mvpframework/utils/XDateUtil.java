/*
 * Formats the current time with a caller-supplied SimpleDateFormat pattern in the default locale.
 */
package com.elvatra.mvpframework.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class XDateUtil {

    public static String getCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
