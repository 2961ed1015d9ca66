package com.android.app.util;

import com.alsavia.app.pro.R;

public class ReserveUtil {

    public static String getPublishTimeType(int publishTime) {
        String[] timeTypes = ResUtil.getStringArray2(R.array.publish_time_type);
        // An index at or past the array end falls back to the first entry.
        return publishTime < timeTypes.length ? timeTypes[publishTime] : timeTypes[0];
    }

    /**
     * The spare date defaults to the day after the first; the last day stays on itself.
     */
    public static int nextIndex(int index, int size) {
        return index + 1 < size ? index + 1 : index;
    }

}
