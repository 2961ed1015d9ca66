/*
 * Holds filter option labels and the request values that match them, and maps a stored request
 * value back to its position. Value arrays line up with their label arrays by index, so
 * durationDays has one entry for each of the seven timeLabels.
 */
package com.android.app.fragement.filter;

public class FilterConstant {
    public static final String[] timeLabels = new String[]{"不限", "一周以内", "2周以内", "一个月以内", "3个月以内", "半年以内", "一年以内"};
    public static final int[] sizeBounds = new int[]{1, 50};
    public static final int[] countBounds = new int[]{1, 30};
    public static final String[] decorationTypes = new String[]{"不限", "毛坯房", "普装房", "精装房"};
    public static final String[] rentTypes = new String[]{"不限", "整租", "合租"};
    public static final String[] propertyTypes = new String[]{"不限", "住宅", "非住宅", "使用权房"};
    public static final String[] ringRoadOptions = new String[]{"不限", "内环内", "内中环", "中外环", "外环外"};
    public static final String[] usageTypes = new String[]{"不限", "住宅", "商用办公"};
    public static final String[] yesNoOptions = new String[]{"不限", "有", "无"};
    /**
     * Each entry has the form "low|high", except the last entry, "max".
     */
    public static final String[] floorRanges = new String[]{"-1|-1", "1|1", "2|6", "7|15", "16|-1", "max"};
    public static final String[] ageRanges = new String[]{"-1|-1", "0|5", "5|10", "10|20", "20|30", "30|-1"};
    public static final String[] durationDays = new String[]{"-1", "7", "14", "30", "90", "180", "360"};

    /**
     * Selects durationDays, ageRanges or floorRanges for the option "time", "age" or "floor", then
     * returns the index of the first exact match. An unknown option or value also returns 0, just
     * like a match at the first entry. For example, ("age", "5|10") gives 2 and ("age", "6|9")
     * gives 0. A null option throws.
     */
    public static int indexOfOption(String option, String search) {
        String[] indexes = null;
        if (option.equals("time")) {
            indexes = durationDays;
        }
        if (option.equals("age")) {
            indexes = ageRanges;
        }
        if (option.equals("floor")) {
            indexes = floorRanges;
        }
        if (indexes != null) {
            for (int k = 0; k < indexes.length; k++) {
                if (indexes[k].equals(search)) {
                    return k;
                }
            }
        }
        return 0;
    }
}
