/*
 * Converts a model's reservable dates into a map of two lists: each date as the epoch millis of
 * its midnight in the device time zone under "reserve_time_date", and its hour and quarter-hour
 * slots under "reserve_time_list". parseTimeCode packs each "HH:mm" into one int, which
 * toReserveTimeMap splits into hour and minute for buildTimeSlots.
 */
package com.android.app.util;

import android.annotation.SuppressLint;

import com.android.lib.utils.Numb;
import com.alsavia.main.component.modelv3.ReservevaridTimeListModel;
import com.zenmetor.ui.helper.CheckUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class ReserveTimeProcessor {

    /**
     * A null model, data or date list gives two empty lists. A date that fails to parse is logged
     * and skipped.
     */
    @SuppressLint("SimpleDateFormat")
    public static Map<String, Object> toReserveTimeMap(ReservevaridTimeListModel model) {
        Map<String, Object> map = new HashMap<>();

        List<Long> dateList = new ArrayList<>();
        List<List<?>> reserveList = new ArrayList<>();
        if (model != null && model.getData() != null && model.getData().getDateList() != null) {
            List<ReservevaridTimeListModel.DateListEntity> timeList = model.getData().getDateList();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            for (ReservevaridTimeListModel.DateListEntity timeItem : timeList) {
                String strDate = timeItem.getDate();
                String timeStart = timeItem.getTimeStart();
                String timeEnd = timeItem.getTimeEnd();
                try {
                    Date d = dateFormat.parse(strDate);
                    dateList.add(d.getTime());
                    // Start "09:20" packs to 9<<8|20, so >>8 gives hour 9 and &255 gives minute
                    // 20; the end time's minutes are dropped.
                    ArrayList<?> timeListInner = buildTimeSlots(parseTimeCode(timeStart) >> 8,
                            parseTimeCode(timeEnd) >> 8, parseTimeCode(timeStart) & 255);
                    // An empty slot list is left out, though its date was already added above.
                    if (!timeListInner.isEmpty()) {
                        reserveList.add(timeListInner);
                    }
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        }

        map.put("reserve_time_date", dateList);
        map.put("reserve_time_list", reserveList);
        return map;
    }

    // Packs "HH:mm" into (hour << 8) | minute
    private static int parseTimeCode(String time) {
        if (CheckUtil.isEmpty(time)) {
            return 0;
        }
        // Text without a colon gives 0, the same as "00:00".
        String[] parts = time.split(":");
        if (parts.length < 2) {
            return 0;
        }
        int code = Numb.toInt(parts[0]) << 8;
        code |= Numb.toInt(parts[1]);
        return code;
    }

    /**
     * Returns [hour, minutes] pairs. Minute 20 rounds up to quarter 2, so hour 9 gets [30, 45],
     * middle hours get all four quarters, and the end hour gets only its first entry. Minutes
     * above 45 move the start to the next hour at 0.
     */
    private static ArrayList<?> buildTimeSlots(int start, int end, int minute) {
        ArrayList<Object> timeList = new ArrayList<>();
        int mStart = (int) Math.ceil(minute / 15f);
        if (mStart == 4) {
            start++;
            mStart = 0;
        }
        for (int i = start; i <= end; i++, mStart = 0) {
            List<Object> time = new ArrayList<>();
            List<Integer> minutes = new ArrayList<>();
            time.add(i);
            for (int j = mStart; j < 4; j++) {
                minutes.add(j * 15);
                if (i == end) {
                    break;
                }
            }
            time.add(minutes);
            timeList.add(time);
        }
        return timeList;
    }
}
