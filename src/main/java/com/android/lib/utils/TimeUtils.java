/*
 * Turns epoch milliseconds and Dates into display strings. Each call builds its formatter anew
 * from a pattern, in the default time zone and locale. formatYearAsGmt is the exception: it prints
 * in GMT with English month names. toRelativeTime cuts the instant to whole seconds and hands it
 * to describeRelative, which sorts the gap between now and that time into Chinese phrases.
 * formatDuration splits a length of time into days, hours and minutes.
 */
package com.android.lib.utils;

import com.zenmetor.ui.helper.CheckUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    /*** 时间显示模式 */
    public static final String DATE_FORMAT_YEAR = "yyyy-MM-dd";
    /**
     * Default pattern for formatTime and fixed pattern for formatDateTime.
     */
    public static final String DATE_FORMAT_MINUTE = "yyyy-MM-dd HH:mm";

    /**
     * 时间戳 转 日期字符串
     *
     * @param time
     * @param format
     * @return
     */
    public static String formatTime(long time, String format) {

        // When CheckUtil reports the pattern empty, minute precision is used; a malformed pattern
        // makes SimpleDateFormat throw IllegalArgumentException.
        if (CheckUtil.isEmpty(format)) format = DATE_FORMAT_MINUTE;

        Date date = new Date(time);
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(date);

    }

    /**
     * 时间戳 转 日期字符串
     *
     * @param time
     * @return
     */
    public static String formatDateTime(long time) {
        Date date = new Date(time);
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT_MINUTE);
        return formatter.format(date);
    }

    /**
     * 时间戳 转 日期字符串
     *
     * @param time
     * @return
     */
    public static String formatDate(long time) {
        Date date = new Date(time);
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT_YEAR);
        return formatter.format(date);
    }

    /**
     * 获取友好型时间描述
     *
     * @param time         原始时间
     * @return             友好型描述时间
     */
    public static String toRelativeTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formatting to seconds and parsing back drops the milliseconds, so the Date passed on is
        // cut to a whole second.
        String tmpTime = format.format(Long.valueOf(time));
        Date date = null;
        try {
            date = format.parse(tmpTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return describeRelative(false, date);
    }

    /**
     * 将日期按照指定格式转换成字符串，再转换成日期格式
     * @param date
     * @param format
     * @return 转换后的时间，如果转换失败，返回当前时间
     */
    private static Date roundTripDate(Date date, String format) {
        // With DATE_FORMAT_YEAR this yields midnight of the same calendar day in the default time
        // zone, since the pattern keeps only the date.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Date roundedDate = null;
        try {
            String dateString = formatter.format(date);
            roundedDate = formatter.parse(dateString);
        } catch (Exception e) {
            e.printStackTrace();
            return new Date();
        }
        return roundedDate;
    }

    /**
     * 将当前时间的年份设为给定年份，按GMT格式输出
     * @param year  年
     * @return d MMM yyyy HH:mm:ss 'GMT'
     */
    public static String formatYearAsGmt(int year) {
        // Keeps the current month, day and time of day and changes only the year; the formatter is
        // also set to GMT, so the printed fields are GMT values.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
        SimpleDateFormat format = new SimpleDateFormat("d MMM yyyy HH:mm:ss 'GMT'", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(calendar.getTime());
    }

    /**
     * 日期相对时间描述（中文）
     *
     * @param english   未使用
     * @param previous
     * @return
     */
    public static String describeRelative(boolean english, Date previous) {

        Date currentDate = new Date();
        String year = formatDate(previous, "yyyy");
        String month = formatDate(previous, "MM");
        String day = formatDate(previous, "dd");
        String currentYear = formatDate(currentDate, "yyyy");
        String currentMonth = formatDate(currentDate, "MM");
        String currentDay = formatDate(currentDate, "dd");

        /** 当前时间和给出时间相差的毫秒数 */
        long delta = currentDate.getTime() - previous.getTime();

        /** 度量时间换算 毫秒 */
        final long MILLISECOND = 1;
        final long SECOND = 1000 * MILLISECOND;
        final long MINUTE = 60 * SECOND;
        final long HOUR = 60 * MINUTE;
        final long DAY = 24 * HOUR;
        // A month is a fixed 30 days here, so MONTH is 2,592,000,000 ms; the products stay in long
        // arithmetic because MILLISECOND is long.
        final long MONTH = 30 * DAY;
        /** 基于毫秒数 创建日期 */
        Date round = roundTripDate(currentDate, DATE_FORMAT_YEAR);
        long currentDayTimes = round.getTime();
        round = roundTripDate(previous, DATE_FORMAT_YEAR);
        long lastDayTimes = round.getTime();

        // Checks run from the smallest gap to the largest with integer division, so counts are
        // truncated. 90 minutes gives "1小时前", 45 days "1个月前", 200 days "半年前" and 400 days "1年前",
        // because a year here is 12 months of 30 days. A gap of one minute or less, including a
        // previous time in the future, gives "刚刚".
        if (delta <= MINUTE) {
            /* 1分钟以内*/
            return "刚刚";
        } else if (delta <= HOUR) {
            /* 60分钟以内*/
            return "" + (delta / MINUTE) + "分钟前";
        } else if (delta > HOUR && delta <= DAY) {
            /* 1天以内*/
            return "" + (delta / HOUR) + "小时前";
        } else if (delta > DAY && delta <= MONTH) {
            /* 1个月以内*/
            return "" + (delta / DAY) + "天前";
        } else if (delta > MONTH && delta <= 6 * MONTH) {
            /* 半年以内使用月*/
            return "" + (delta / MONTH) + "个月前";
        } else if (delta > 6 * MONTH && delta <= 12 * MONTH) {
            /*半年以上，一年以内*/
            return "半年前";
        } else if (delta > 12 * MONTH) {
            /*一年以上，使用年*/
            return String.format("%s年前".toLowerCase(), (int) (delta / (12 * MONTH)));
        }
        return "";
    }

    /**
     * 毫秒转化为天、小时、分钟
     * @param ms
     * @return
     */
    public static String formatDuration(long ms) {
        // Whole days are taken off first, then whole hours, then minutes, and leftover seconds are
        // dropped: 90,061,000 ms gives "1天1小时1分钟".
        long dayMsec = 24 * 60 * 60 * 1000;
        long dayCount = ms / dayMsec;
        ms = ms - dayCount * dayMsec;

        long hourMsec = 60 * 60 * 1000;
        long hourCount = ms / hourMsec;
        ms = ms - hourCount * hourMsec;

        long min = 60 * 1000;
        long minCount = ms / min;

        StringBuilder sb = new StringBuilder();
        if (dayCount > 0) sb.append(dayCount).append("天");
        if (hourCount > 0) sb.append(hourCount).append("小时");
        // Minutes appear when non-zero or when nothing else was written, so 30,000 ms gives "0分钟"
        // while exactly one day gives "1天".
        if (Math.max(minCount, 0) > 0 || "".equals(sb.toString())) sb.append(Math.max(minCount, 0)).append("分钟");
        return sb.toString();
    }

    public static String describeRelative(Date previous) {
        // Passes false for english.
        return describeRelative(false, previous);
    }


    private static String formatDate(Date date, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(date);
    }

}
