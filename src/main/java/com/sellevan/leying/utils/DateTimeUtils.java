package com.sellevan.leying.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date and time helpers. Times from the server may be seconds or milliseconds; getRightLong turns
 * either into milliseconds, and every long-based method here goes through it.
 */
public class DateTimeUtils {

    /**
     * Values below this are taken as seconds, as in DateUtil: 1,500,000,000 becomes
     * 1,500,000,000,000.
     */
    private static final long SECONDS_LIMIT = 146588111800L;

    public static long getRightLong(long time) {
        return time < SECONDS_LIMIT ? time * 1000L : time;
    }

    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(getRightLong(time)));
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String getReadableTime(long time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * The birthday form the profile stores, yyyy-MM-dd.
     */
    public static String formatBirthday(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public static String formatYearMonthDay(Date date) {
        return new SimpleDateFormat("yyyy年MM月dd日").format(date);
    }

    /**
     * True once the time is before now; 0 (unset) counts as passed.
     */
    public static boolean isPass(long time) {
        return getRightLong(time) < System.currentTimeMillis();
    }

    public static Date addDay(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }
}
