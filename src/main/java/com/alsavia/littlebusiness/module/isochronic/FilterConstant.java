package com.alsavia.littlebusiness.module.isochronic;

@Deprecated
public class FilterConstant {
    /**
     * Entry 0 is 不限 in this and each option array below, so an index of 0 means no filter.
     */
    public static final String[] listingTimeOptions = {"不限","一周以内","2周以内","一个月以内","3个月以内","半年以内","一年以内"};
    /**
     * 面积区间，1~50
     */
    public static final int[] areaRange = {1, 50};
    /**
     * 楼层1~30层
     */
    public static final int[] floorRange = {1, 30};
    /**
     * 装修 不限，毛坯房，普装，精装
     */
    public static final String[] decorationOptions = {"不限", "毛坯房", "普装房", "精装房"};
    /**
     * 出租方式 0=不限 1=整租 2=非整租
     */
    public static final String[] rentTypeOptions = {"不限", "整租", "非整租"};
    /**
     * 房屋用途 0=不限 1=住宅 2=非住宅 3=使用权房
     */
    public static final String[] houseUseOptions = {"不限", "住宅", "非住宅", "使用权房"};
    /**
     * 环类型 0=不限 1=内环内 2=内中环 3=中外环 4=外环外
     */
    public static final String[] ringRoadOptions = {"不限", "内环内", "内中环", "中外环", "外环外"};
    /**
     * 物业类型 0=不限 1=住宅 2=商用办公
     */
    public static final String[] propertyTypeOptions = {"不限", "住宅", "商用办公"};
    /**
     * 通用 不限 有 无
     */
    public static final String[] yesNoOptions = {"不限", "有", "无"};
    /**
     * 房龄区间
     */
    public static final String[] ageRangeOptions = {"-1|-1", "1|1", "2|6", "7|15", "16|-1", "max"};
    /**
     * Each entry is a "low|high" pair split on '|'; neighbouring ranges share an endpoint, such as
     * 5 in "0|5" and "5|10".
     */
    public static final String[] yearRangeOptions = {"-1|-1", "0|5", "5|10", "10|20", "20|30", "30|-1"};

    /**
     * Matches listingTimeOptions index for index (7 entries each), with "-1" at the 不限 position.
     */
    public static final String[] dayCountOptions = {"-1","7", "14", "30", "90", "180", "360"};

}
