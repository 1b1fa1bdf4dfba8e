/*
 * Converts between date strings and epoch-millisecond timestamps, and builds lists of days from
 * them. getWeekDayList parses a date through getMillis, steps back to the Monday of that week, and
 * adds M24HOURMS once per day to produce seven timestamps. The two sign-in log methods join
 * consecutive days, formatted by MyTime.getLongToDate with the pattern yyyyMMdd, into one
 * comma-separated string. getSignInLog starts from the current moment, while getMySignInLog starts
 * from this week's Monday.
 */
package com.fenrevo.visualcelebration.myView;

import android.util.Log;

import com.renvaren.base.utils.MyTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class GetWeek {

    /**
     * 将字符串的时间转时间戳
     */
    public static long getMillis(String date, String format) throws ParseException {
        SimpleDateFormat df = new SimpleDateFormat(format);
        return df.parse(date).getTime();
    }

    /**
     * 时间戳转字符串时间
     */
    public static String formatDate(Long lo, String format) {
        SimpleDateFormat df = new SimpleDateFormat(format);
        return df.format(lo);
    }

    public static  List<Long> getWeekDayList(String nowDate, String format) {
        List<Long> list = new ArrayList<>();
        long nowMillis = 0;
        try {
            // If parsing fails, the stack trace is printed and nowMillis stays 0, so the week is
            // built around timestamp 0 instead of the method failing.
            nowMillis = getMillis(nowDate, format);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(nowMillis);
        int week = cal.get(Calendar.DAY_OF_WEEK);
        Log.e("本周第几天",week+"");
        // Days since Monday: DAY_OF_WEEK runs from Sunday=1 to Saturday=7 and MONDAY is 2. For
        // Wednesday (4), (4-2+7)%7=2 days back. For Sunday (1), (1-2+7)%7=6, so Sunday counts as
        // the last day of the week that began on the preceding Monday. Subtracting whole 24-hour
        // blocks keeps the time of day of nowMillis.
        long weekFristDayMillis = nowMillis-((week-Calendar.MONDAY+7)%7)*M24HOURMS;
        for (int i = 0; i<7;i++){
            list.add(weekFristDayMillis+i*M24HOURMS);
        }
        return list;
    }



    /**
     * 86,400,000 ms; this fits in an int, and so does 6×this in the week loop.
     */
    public static final int M24HOURMS = 24*60*60*1000;

    /**
     * 根据天数获取 signInlog
     * @param dayCount
     * @return
     */
    public static String getSignInLog(int dayCount) {
        StringBuilder sb = new StringBuilder();

        long currentTimeMillis = System.currentTimeMillis();
        for (int i = 0; i < dayCount; i++) {
            // The cast to long comes before the multiply because an int product overflows from
            // i=25 on: 25×86,400,000 = 2,160,000,000 > 2,147,483,647.
            sb.append(MyTime.getLongToDate("yyyyMMdd", currentTimeMillis+(long) i*M24HOURMS));
            sb.append(",");
        }
        // Drops the trailing comma; a dayCount of zero or less returns an empty string.
        if(sb.length()>0){
            sb.deleteCharAt(sb.length()-1);
        }
        return sb.toString();
    }

    /**
     * 根据天数获取 signInlog
     * @param dayCount
     * @return
     */
    public static String getMySignInLog(int dayCount) {
        StringBuilder sb = new StringBuilder();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar instance = Calendar.getInstance(Locale.CHINA);
        instance.setFirstDayOfWeek(Calendar.MONDAY);// 设置一周第一天为mon
        instance.setTimeInMillis(System.currentTimeMillis());
        // With Monday as the first day of the week, this moves to Monday of the current week, so
        // on a Sunday it goes back six days.
        instance.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        for (int i = 0; i < dayCount; i++) {
            sb.append(MyTime.getLongToDate("yyyyMMdd", instance.getTime().getTime()));
            sb.append(",");
            // Adds through Calendar so that the month and year roll over correctly.
            instance.add(Calendar.DAY_OF_MONTH, 1);
        }
        if(sb.length()>0){
            sb.deleteCharAt(sb.length()-1);
        }
        return sb.toString();
    }


}
