/*
 * Builds the "start|end" range strings used by the filter, where -1 marks an open end.
 */
package com.alsavia.littlebusiness.module.filter;

@Deprecated
public class FilterDataUtil {


    public static final String[] DAY_OPTIONS = {"-1", "7", "14", "30", "90", "180", "360"};

    /**
     * @param num left 与 right 的取值默认绑定
     */
    public static String toRangeString(int num) {
        // 5 gives "5|-1" (open upper end); 3 gives "3|3".
        return num == 5 ? num + "|" + "-1" : num + "|" + num;
    }

    /**
     * 起点为0或终点等于总长时，对应端记为-1
     */
    public static String buildSeekBarRange(SeekBarData seekData) {
        StringBuffer result = new StringBuffer("");
        // Start 0 and end equal to total become -1; e.g. start 0, end 50, total 100 gives "-1|50".
        result.append(seekData.getStart() == 0 ? -1 : seekData.getStart())
                .append("|")
                .append(seekData.getEnd() == seekData.getTotal() ? -1 : seekData.getEnd());
        return result.toString();
    }

}
