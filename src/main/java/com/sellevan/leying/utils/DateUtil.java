/*
 * Static helpers that format timestamps as readable strings, parse date strings back to epoch
 * milliseconds, and do calendar arithmetic. Each formatter that takes a long first treats any
 * value below 146588111800 as seconds and scales it to milliseconds, so callers may pass either
 * unit. Every call builds its own SimpleDateFormat in the default locale and time zone, and no
 * state is shared between calls apart from the constant tables.
 */
package com.sellevan.leying.utils;

import android.text.TextUtils;
import android.text.format.Time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    public static final long MILLIS_OF_SECOND = 1000;
    public static final long MILLIS_OF_MINUTE = 60 * MILLIS_OF_SECOND;
    public static final long MILLIS_OF_HOUR = 60 * MILLIS_OF_MINUTE;
    public static final long MILLIS_OF_DAY = 24 * MILLIS_OF_HOUR;
    public static final long MILLIS_OF_WEEK = 7 * MILLIS_OF_DAY;

    /**
     * Non-leap month lengths indexed from January at 0, and daysOfMonth adds the leap-year day for
     * February.
     */
    private static final int[] DAYS_PER_MONTH = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    public static String getCurrentTime() {
        return getReadableTime(System.currentTimeMillis());
    }

    // 把毫秒的时间转换为 yyyy-MM-dd HH:mm 格式的可读时间
    public static String getReadableTime(long time) {

        // Values under this threshold are taken as seconds, e.g. 1500000000 becomes 1500000000000
        // ms, and larger values are used unchanged as milliseconds.
        if(time < 146588111800L) {
            time *= 1000L;
        }

        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date nowDate = new Date(time);
        String date = sd.format(nowDate);
        return date;
    }

    // 把毫秒的时间转换为 MM-dd HH:mm 格式的可读时间
    public static String getReadableTimeShort(long time) {

        if(time < 146588111800L) {
            time *= 1000L;
        }

        SimpleDateFormat sd = new SimpleDateFormat("MM-dd HH:mm");
        Date nowDate = new Date(time);
        String date = sd.format(nowDate);
        return date;
    }


    // 把毫秒的时间转换为 yyyy-MM-dd 格式的可读时间
    public static String getReadableDate(long time) {
        if(time < 146588111800L) {
            time *= 1000L;
        }

        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        Date nowDate = new Date(time);
        String date = sd.format(nowDate);
        return date;
    }

    // 把毫秒的时间转换为 yyyy年MM月dd日 格式的可读时间
    public static String getReadableDateChinese(long time) {
        if(time < 146588111800L) {
            time *= 1000L;
        }

        // A three-letter year pattern still prints the full year, since SimpleDateFormat truncates
        // only for exactly two letters.
        SimpleDateFormat sd = new SimpleDateFormat("yyy年MM月dd日");
        Date newDate = new Date(time);
        String date = sd.format(newDate);
        return date;
    }

    // 把毫秒的时间转换为 yyyy-MM-dd 格式的可读时间
    public static String getReadableDate(Date date) {
        // A null date gives an empty string instead of throwing.
        if(date == null) {
            return "";
        }

        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        String dateDesc = sd.format(date);
        return dateDesc;
    }


    /**
     * Builds a relative "time ago" label. Under a minute gives "刚刚", and this includes timestamps
     * in the future, whose duration is negative. Under an hour, a day or a week, the elapsed time
     * is divided down and padded to width 2, e.g. 330000 ms gives " 5分钟前". Anything older shows
     * month and day within the current year, or the RFC 3339 date for earlier years.
     */
    public static String getFriendTime(long time) {

        if(time < 146588111800L) {
            time *= 1000L;
        }

        long now = System.currentTimeMillis();
        long duration = now - time;

        if(duration < 1 * MILLIS_OF_MINUTE) {
            return "刚刚";
        }
        else if(duration < 1 * MILLIS_OF_HOUR) {
            return String.format("%2d分钟前", duration / MILLIS_OF_MINUTE);
        }
        else if(duration < 1 * MILLIS_OF_DAY) {
            return String.format("%2d小时前", duration / MILLIS_OF_HOUR);
        }
        else if(duration < 1 * MILLIS_OF_WEEK) {
            return String.format("%2d天前", duration / MILLIS_OF_DAY);
        }
        else {

            Time nowTime = new Time();
            nowTime.set(now);

            int nowYear = nowTime.year;

            Time createdTime = new Time();
            createdTime.set(time);
            int createdYear = createdTime.year;

            if(nowYear == createdYear) {
                // Time.month is zero-based, hence the +1.
                return String.format("%d月%d日", createdTime.month + 1, createdTime.monthDay);
            }
            else {
                // Passing true makes format3339 emit only the date part, with no time of day.
                return createdTime.format3339(true);
            }
        }
    }


    public static long converTimeStringToLong(String timeString) {

        if (!TextUtils.isEmpty(timeString)) {
            // Expects colons between year, month and day as well as in the time, e.g. "2020:01:02
            // 03:04:05".
            SimpleDateFormat df = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
            Date date;
            try {
                date = df.parse(timeString);
                return date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Returns -1 for an empty string or one that fails to parse.
        return -1;
    }

    public static long converDateStringToLong(String timeString) {

        if (!TextUtils.isEmpty(timeString)) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Date date;
            try {
                date = df.parse(timeString);
                return date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Unlike converTimeStringToLong, failure here returns 0.
        return 0;
    }


    /**
     * Zero-pads each value to at least two digits, e.g. {5, 30} gives {"05", "30"}.
     */
    public static String[] toStringArray(int[] values) {
        String[] lables = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            lables[i] = two(values[i]);
        }
        return lables;
    }

    public static String two(int minute) {
        // Values above 9 are unchanged and the rest get a leading "0", e.g. 7 gives "07".
        return minute > 9 ? "" + minute : "0" + minute;
    }

    /**
     * The month is 1-based, so a month outside 1 to 12 indexes past the table and throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int daysOfMonth(int year, int month) {
        int days = DAYS_PER_MONTH[month-1];
        if (days == 28) {
            // 闰年二月为29天
            if (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)) {
                days = 29;
            }
        }
        return days;
    }

    /***
     * 根据时间戳判断是否为同一
     *
     * @param date1 日期1  long 型
     * @param date2 日期2  long 型
     *@return boolean 是否是同一天
     */
    public static boolean isSameDay(long date1, long date2) {
        // Both calendars use the default time zone, so the day boundary is local midnight.
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTimeInMillis(date1);
        cal2.setTimeInMillis(date2);
        boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean isSameDay = cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
        return isSameYear && isSameDay;
    }

    /**
     * @param beginTime 开始时间
     * @param endTime 结束时间
     * @return 相差的天数
     */
    public static int daysBetween(long beginTime, long endTime) {
        // Integer division counts UTC midnights rather than local ones. E.g. 23:00 UTC on one day
        // and 01:00 UTC the next are 1 day apart, while 00:00 and 23:59 on the same UTC day are 0
        // apart. The result is negative when endTime is earlier.
        long beginDay = beginTime / MILLIS_OF_DAY;
        long endDay = endTime / MILLIS_OF_DAY;
        int number = (int)(endDay - beginDay);
        return number;
    }
}
