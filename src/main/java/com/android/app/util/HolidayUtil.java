/*
 * Lists the calendar dates after a start instant, one per day, as strings in datePattern, for
 * ranges that end later than the current time.
 */
package com.android.app.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HolidayUtil {

    public static String datePattern = "yyyy-MM-dd";

    /**
     * 获取开始时间之后、直到结束时间的每一天日期
     */
    public static List<String> listDatesBetween(long startTime, long endTime) {
        long nowMillis = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat(datePattern);
        List<String> res = new ArrayList<>();

        // An empty list comes back when the range is empty or reversed, or already over.
        if (endTime <= startTime || endTime <= nowMillis) {
            return res;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        Date endDate = new Date(endTime);

        // Whole-day steps from the start mean the start day itself is never listed; e.g. start
        // Monday 10:00, end Thursday 09:00 gives Tuesday and Wednesday, because Thursday 10:00
        // passes the end.
        while (endDate.after(calendar.getTime())) {
            // 根据日历的规则，为给定的日历字段添加或减去指定的时间量 。
            calendar.add(Calendar.DATE, +1);
            if (calendar.getTime().after(endDate)) {
                break;
            }
            //获取当前时间的时间字符串
            res.add(sdf.format(calendar.getTime()));
        }
        return res;
    }
}
