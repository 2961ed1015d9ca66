/*
 * Builds the bookable days and quarter-hour start times for the next 14 days under four schedules:
 * every day, weekdays only, weekends only, or both with separate opening hours. buildSlotsByType
 * reads the clock and dispatches on type. Each builder shifts the start to the first allowed day
 * and time, steps forward in fixed 24-hour jumps collecting timestamps into "Day", and stores slot
 * lists from buildTimeSlots beside it in a Hashtable. encodeTime packs an hour and minute into one
 * int that callers unpack by shift and mask.
 */
package com.android.app.util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Dictionary;
import java.util.Hashtable;

public class ReserveTimeProvider {
    /**
     * A fixed 24-hour step; across a daylight-saving change the local clock time of later
     * timestamps shifts by an hour.
     */
    private static final Long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L;

    public static Dictionary buildSlotsByType(int type, long nowMillis) {
        // Weekday, hour and minute come from the device clock, not nowMillis, which only decides
        // which step counts as today.
        Date now = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        int weekday = calendar.get(Calendar.DAY_OF_WEEK);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        long currentMillis = now.getTime();
        switch (type) {
            case 0:
                return buildDailySlots(currentMillis, hour, minute, nowMillis);
            case 1:
                return buildWeekdaySlots(currentMillis, hour, minute, weekday, nowMillis);
            case 2:
                return buildWeekendSlots(currentMillis, hour, minute, weekday, nowMillis);
            case 3:
                return buildMixedSlots(currentMillis, hour, minute, weekday, nowMillis);
            default:
                return null;
        }
    }


    /**
     * Every day qualifies. The first time is four hours ahead, or 13:00 before 9:00, or the next
     * day after 17:00: 10:05 gives 14:05, 07:10 gives 13:00, and 19:30 gives tomorrow 11:30.
     */
    public static Dictionary buildDailySlots(long currentMillis, int hour, int min, long nowMillis) {
        Dictionary data = new Hashtable();
        ArrayList days = new ArrayList();
        if (isEveningHour(hour)) {//晚上
            currentMillis = currentMillis + ONE_DAY_MILLIS;
            int periodTime = encodeTime(hour, min);
            hour = periodTime >> 8;
            min = periodTime & 255;
        } else if (hour < 9) {//上午
            hour = 13;
            min = 0;
        } else {//下午
            hour = hour + 4;
        }
        for (int i = 0; i < 14; i++) {
            // The step on nowMillis's local date is left out of "Day"; if that is the first step,
            // the first-day slots restart at 9:00, overriding the time chosen above.
            if (!TimeUtils.isWithinSameDay(currentMillis, nowMillis)) { //距离今天时间14天
                days.add(currentMillis);
            } else {
                if (i == 0) {//第一天从9点
                    hour = 9;
                    min = 0;
                }
            }
            currentMillis = currentMillis + ONE_DAY_MILLIS;
        }
        data.put("Day", days);
        data.put("FristDaySet", buildTimeSlots(hour, min));
        data.put("OtherDaySet", buildTimeSlots(9, 0));
        return data;
    }

    /**
     * Only Monday to Friday qualify, from 18:00. Weekend or evening starts jump to the next
     * weekday at 18:00; otherwise the start is four hours ahead but not before 18:00, so 15:20
     * gives 19:20 and 11:40 gives 18:00.
     */
    public static Dictionary buildWeekdaySlots(long currentMillis, int hour, int min, int weekday, long nowMillis) {
        Dictionary data = new Hashtable();
        ArrayList days = new ArrayList();
        if (weekday == 1) { //周日
            currentMillis = currentMillis + ONE_DAY_MILLIS;
            hour = 18;
            min = 0;
        } else if (weekday == 7) { //周末
            currentMillis = currentMillis + ONE_DAY_MILLIS * 2;
            hour = 18;
            min = 0;
        } else if (isEveningHour(hour)) {//晚上
            currentMillis = currentMillis + ONE_DAY_MILLIS;
            if (weekday == 6) {
                currentMillis = currentMillis + ONE_DAY_MILLIS * 2;
            }
            hour = 18;
            min = 0;
        } else {
            hour = hour + 4;
            if (hour <= 18) {
                hour = 18;
                min = 0;
            }
        }
        for (int i = 0; i < 14; i++) {
            int d = TimeUtils.getDayOfWeek(currentMillis);
            // Weekend days use up steps too, so at most ten days are listed.
            if (d >= 2 && d <= 6) {
                if (!TimeUtils.isWithinSameDay(currentMillis, nowMillis)) {
                    days.add(currentMillis);
                } else {
                    if (i == 0) {
                        hour = 18;
                        min = 0;
                    }
                }
            }
            currentMillis = currentMillis + ONE_DAY_MILLIS;
        }
        data.put("Day", days);
        data.put("FristDaySet", buildTimeSlots(hour, min));
        data.put("OtherDaySet", buildTimeSlots(18, 0));
        return data;
    }

    /**
     * Only Saturday and Sunday qualify, from 9:00. Monday to Thursday jump 7 - weekday days to
     * Saturday, e.g. Wednesday (4) adds 3; Friday moves to Saturday at 9:00, or at the encodeTime
     * time after 17:00.
     */
    public static Dictionary buildWeekendSlots(long currentMillis, int hour, int min, int weekday, long nowMillis) {
        Dictionary data = new Hashtable();
        ArrayList days = new ArrayList();
        if (weekday >= 2 && weekday <= 5) { //周一到周四
            currentMillis = currentMillis + ONE_DAY_MILLIS * (7 - weekday);
            hour = 9;
            min = 0;
        } else if (weekday == 6) {//周五
            currentMillis = currentMillis + ONE_DAY_MILLIS;
            if (!isEveningHour(hour)) {
                hour = 9;
                min = 0;
            } else {
                int periodTime = encodeTime(hour, min);
                hour = periodTime >> 8;
                min = periodTime & 255;
            }
        } else {
            // A weekend day before 17:00 stays today: 13:00 before 9:00, else four hours ahead.
            if (!isEveningHour(hour)) {//非晚上
                if (hour < 9) {
                    hour = 13;
                    min = 0;
                } else {
                    hour = hour + 4;
                }
            } else {
                // Sunday evening jumps six days to Saturday 9:00; Saturday evening moves to Sunday
                // via encodeTime.
                if (weekday == 1) {//周日
                    currentMillis = currentMillis + ONE_DAY_MILLIS * 6;
                    hour = 9;
                    min = 0;
                } else if (weekday == 7) {//周六
                    currentMillis = currentMillis + ONE_DAY_MILLIS;
                    int periodTime = encodeTime(hour, min);
                    hour = periodTime >> 8;
                    min = periodTime & 255;
                }
            }
        }
        for (int i = 0; i < 14; i++) {
            // 14 consecutive days hold two Saturdays and two Sundays, so at most four days are
            // listed.
            if (TimeUtils.getDayOfWeek(currentMillis) == 1 || TimeUtils.getDayOfWeek(currentMillis) == 7) {
                if (!TimeUtils.isWithinSameDay(currentMillis, nowMillis)) {
                    days.add(currentMillis);
                } else {
                    if (i == 0) {//第一天从9
                        hour = 9;
                        min = 0;
                    }
                }
            }
            currentMillis = currentMillis + ONE_DAY_MILLIS;
        }

        data.put("Day", days);
        data.put("FristDaySet", buildTimeSlots(hour, min));
        data.put("OtherDaySet", buildTimeSlots(9, 0));
        return data;
    }

    /**
     * Every day qualifies; weekdays open at 18:00 and weekends at 9:00, returned as WorkDaySet and
     * WeekendDaySet.
     */
    public static Dictionary buildMixedSlots(long currentMillis, int hour, int min, int weekday, long nowMillis) {
        Dictionary data = new Hashtable();
        ArrayList days = new ArrayList();

        // Monday to Friday before 17:00: four hours ahead, not before 18:00; in the evening, the
        // next day, via encodeTime only when that day is Saturday.
        if (weekday >= 2 && weekday <= 6) {
            if (!isEveningHour(hour)) {
                hour = hour + 4;
                if (hour < 18) {
                    hour = 18;
                    min = 0;
                }
            } else {
                currentMillis = currentMillis + ONE_DAY_MILLIS;

                if (weekday == 6) {
                    int periodTime = encodeTime(hour, min);
                    hour = periodTime >> 8;
                    min = periodTime & 255;
                } else {
                    hour = 18;
                    min = 0;
                }
            }
        } else {
            // Before 17:00 a weekend start mirrors buildWeekendSlots; in the evening Saturday
            // rolls to Sunday via encodeTime and Sunday to Monday at 18:00.
            if (!isEveningHour(hour)) {
                if (hour < 9) {
                    hour = 13;
                    min = 0;
                } else {
                    hour = hour + 4;
                }
            } else {
                currentMillis = currentMillis + ONE_DAY_MILLIS;

                if (weekday == 7) {
                    int periodTime = encodeTime(hour, min);
                    hour = periodTime >> 8;
                    min = periodTime & 255;
                } else {
                    hour = 18;
                    min = 0;
                }
            }
        }

        for (int i = 0; i < 14; i++) {
            if (!TimeUtils.isWithinSameDay(currentMillis, nowMillis)) {
                days.add(currentMillis);
            } else {
                if (i == 0) {
                    // If the first step is today, the first-day slots restart at 9:00 for Calendar
                    // days 6 and 7, else at 18:00.
                    if (TimeUtils.getDayOfWeek(currentMillis) == 6 || TimeUtils.getDayOfWeek(currentMillis) == 7) {
                        hour = 9;
                    } else {
                        hour = 18;
                    }
                    min = 0;
                }
            }
            currentMillis = currentMillis + ONE_DAY_MILLIS;
        }

        data.put("Day", days);
        data.put("FristDaySet", buildTimeSlots(hour, min));
        data.put("WeekendDaySet", buildTimeSlots(9, 0));
        data.put("WorkDaySet", buildTimeSlots(18, 0));
        return data;
    }

    /**
     * 构造时间轴
     */
    public static ArrayList buildTimeSlots(int hour, int min) {
        // Each entry pairs an hour with its quarter-hour minutes up to 21:00, which offers one
        // minute only; a start hour above 21 yields an empty list. The start is the next quarter
        // strictly after min, so 15 starts at :30 and 50 carries to the next hour: (19, 20) gives
        // [19,[30,45]], [20,[0,15,30,45]], [21,[0]].
        ArrayList timeList = new ArrayList();
        int minStop;
        if (min > 0) {
            minStop = (min / 15) + 1;
        } else {
            minStop = 0;
        }
        if (minStop == 4) {
            hour += 1;
            minStop = 0;
        }
        while (hour <= 21) {
            ArrayList hourSlot = new ArrayList();
            ArrayList minSlot = new ArrayList();
            hourSlot.add(hour);
            while (minStop < 4) {
                minSlot.add(minStop++ * 15);
                if (hour == 21) {
                    break;
                }
            }
            minStop = 0;
            hourSlot.add(minSlot);
            timeList.add(hourSlot);
            hour++;
        }
        return timeList;
    }

    /**
     * Moves an evening time 16 hours ahead into the next day, or to 13:00 from 21:00 on, and packs
     * it as hour << 8 plus minute; minutes under 60 fit the low byte, so 19:30 becomes (11 << 8) +
     * 30 = 2846.
     */
    private static int encodeTime(int hour, int min) {
        int h;
        int min2;

        if (isLateHour(hour)) {
            h = 13;
            min2 = 0;
        } else {
            h = hour + 12 + 4 - 24;
            min2 = min;
        }
        return (h << 8) + min2;
    }

    private static boolean isLateHour(int hour) {
        return hour >= 21;
    }

    private static boolean isEveningHour(int hour) {
        return hour >= 17;
    }
}
