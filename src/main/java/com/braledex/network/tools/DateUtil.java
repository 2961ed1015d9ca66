/*
 * Static helpers that format a Date or a timestamp with a SimpleDateFormat pattern, and name the
 * weekday of a timestamp in Chinese. Each formatting call builds a new formatter.
 */
package com.braledex.network.tools;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Date处理工具类
 */
@SuppressLint("SimpleDateFormat")
public class DateUtil {
    public static String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm";
    public static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * 格式化日期
     *
     * @param date        Date时间
     * @param pattern     格式
     * @return 格式化后的字符串,失败时为null
     */

    public static String formatDate(Date date, String pattern) {
        // The formatter is built outside the try, so an invalid pattern throws out of this method.
        // Only failures during format, such as a null date, return null.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        String str = null;
        try {
            str = simpleDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;

    }

    /**
     * 格式化时间戳
     *
     * @param date        时间戳
     * @param pattern     格式
     * @return 格式化后的字符串,失败时为null
     */

    public static String formatDate(long date, String pattern) {
        String str = null;
        try {
            // Here the formatter is built inside the try, so an invalid pattern also returns null.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            str = simpleDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public static String getChineseWeekday(long times) {
        // GregorianCalendar uses the default time zone, so the weekday depends on the device's
        // zone.
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(new Date(times));
        return toChineseWeekday(calendar);
    }

    private static String toChineseWeekday(Calendar calendar) {
        int i = calendar.get(Calendar.DAY_OF_WEEK);
        String week = "";
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 maps Sunday to 0.
        // Example: Wednesday is 4, which gives case 3, 周三.
        switch (i - 1) {
            case 0:
                week = "周日";
                break;
            case 1:
                week = "周一";
                break;
            case 2:
                week = "周二";
                break;
            case 3:
                week = "周三";
                break;
            case 4:
                week = "周四";
                break;
            case 5:
                week = "周五";
                break;
            case 6:
                week = "周六";
                break;
        }
        return week;
    }
}
