/*
 * Formats timestamps as date strings, a GMT string and Chinese relative-age phrases, and answers
 * weekday and same-day questions in the default time zone. Each formatter builds a new
 * SimpleDateFormat per call. formatRelativeMillis and formatTimeAgo both end in
 * formatRelativeTime, while getDayOfWeek and isWithinSameDay serve the slot builders in
 * ReserveTimeProvider.
 */
package com.android.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {


    /**
     * 时间戳
     */
    public static String formatRelativeMillis(long timeMillis) {
        // Round-trips through a second-resolution string, dropping milliseconds before the
        // relative description is computed.
        Date date = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String datetime = simpleDateFormat.format(timeMillis);

        try {
            date = simpleDateFormat.parse(datetime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatRelativeTime(false, date);
    }

    /**
     * 返回时间格式 yyyy-MM-dd
     */
    public static String formatDate(long milliseconds) {
        Date date = new Date(milliseconds);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 返回时间格式 yyyy-MM-dd HH:mm
     */
    public static String formatDateMinute(long milliseconds) {
        Date date = new Date(milliseconds);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    /**
     * 返回指定年份当前时刻的 GMT 时间字符串
     */
    public static String formatYearGmt(int year) {
        // Takes the current instant with its year replaced and prints it in GMT with English month
        // abbreviations: day, short month, year, time.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
        SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy HH:mm:ss 'GMT'", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdf.format(calendar.getTime());
    }

    /**
     * 将时间格式化为相对当前时间的描述，如"3小时前"
     */
    public static String formatRelativeTime(boolean withPrefix, Date date) {
        Date nowDate = new Date();
        formatDateWith(date, "yyyy");
        formatDateWith(date, "MM");
        formatDateWith(date, "dd");
        formatDateWith(nowDate, "yyyy");
        formatDateWith(nowDate, "MM");
        formatDateWith(nowDate, "dd");

        // Positive for a past date; a future date gives a negative value, which lands in the first
        // branch.
        long elapsedMillis = nowDate.getTime() - date.getTime();


        normalizeDate(nowDate, "yyyy-MM-dd").getTime();
        normalizeDate(date, "yyyy-MM-dd").getTime();

        // Ranges are closed at the top and floored: 90 minutes (5,400,000 ms) reads 1小时前 and 61
        // seconds reads 1分钟前. Months and years count 30- and 360-day blocks; the 1000L factor
        // keeps those products out of int overflow, since 30 days already exceeds
        // Integer.MAX_VALUE.
        if (elapsedMillis <= 1000 * 60) {//几秒钟前
            return "刚刚";
        } else if (elapsedMillis <= 1000 * 60 * 60) {
            return elapsedMillis / (1000 * 60) + "分钟前";
        } else if (elapsedMillis > 1000 * 60 * 60 && elapsedMillis <= 1000 * 60 * 60 * 24) {
            return elapsedMillis / (1000 * 60 * 60) + "小时前";
        } else if (elapsedMillis > 1000 * 60 * 60 * 24 && elapsedMillis <= 1000L * 60 * 60 * 24 * 30) {
            return elapsedMillis / (1000 * 60 * 60 * 24) + "天前";
        } else if (elapsedMillis > 1000L * 60 * 60 * 24 * 30 && elapsedMillis <= 1000L * 60 * 60 * 24 * 180) {
            return elapsedMillis / (1000L * 60 * 60 * 24 * 30) + "个月前";
        } else if (elapsedMillis > 1000L * 60 * 60 * 24 * 180 && elapsedMillis <= 1000L * 60 * 60 * 24 * 360) {
            return "半年前";
        } else if (elapsedMillis > 1000L * 60 * 60 * 24 * 360) {
            int years = (int) (elapsedMillis / (1000L * 60 * 60 * 24 * 360));
            return String.format("%s年前", years);
        }
        return "";
    }

    public static String formatTimeAgo(Date date) {
        return formatRelativeTime(false, date);
    }

    private static String formatDateWith(Date date, String Style) {
        SimpleDateFormat sdf = new SimpleDateFormat(Style);
        return sdf.format(date);
    }

    /**
     * Formatting and reparsing with style drops fields the pattern lacks, so yyyy-MM-dd yields
     * local midnight; on failure the current time is returned.
     */
    private static Date normalizeDate(Date date, String style) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(style);
        Date result = null;
        try {
            String format = simpleDateFormat.format(date);
            result = simpleDateFormat.parse(format);
        } catch (Exception e) {
            e.printStackTrace();
            result = new Date();
        }
        return result;
    }

    /**
     * Uses the default time zone and Calendar numbering, 1 for Sunday through 7 for Saturday.
     */
    public static int getDayOfWeek(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeMillis));
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        return day;
    }

    /**
     * deadline在now那天内
     */
    public static boolean isWithinSameDay(long deadline, long now) {
        // True only when the instants are under 24 hours apart and share a local day number.
        long diff = deadline - now;
        //相差不足一天且为同一自然日
        return diff < (24 * 60 * 60 * 1000) && diff > -(24 * 60 * 60 * 1000) && getLocalDayNumber(deadline) == getLocalDayNumber(now);
    }

    private static long getLocalDayNumber(long timeMillis) {
        // Shifts UTC milliseconds by the zone offset at that instant, daylight saving included, so
        // integer division by a day counts local dates.
        return (timeMillis + TimeZone.getDefault().getOffset(timeMillis)) / (24 * 60 * 60 * 1000);//本地时区下自1970-01-01起的天数
    }

}
