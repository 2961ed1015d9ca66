/*
 * Defines a fixed catalogue of sale-listing filters. Each constant bundles a heading, the option
 * labels shown to the user, the codes those labels stand for, and the processor class that handles
 * the filter. Labels and codes are parallel arrays read by the same index, so an option's code
 * sits at the position of its label. Most constants also name a cachePName key, but PRICE_AREA and
 * both feature constants leave it null.
 */
package com.alsavia.sell.module.filter.adapter

import com.alsavia.sell.module.filter.processor.CommonAttrProc
import com.alsavia.sell.module.filter.processor.CommonMultiAttrProc
import com.alsavia.sell.module.filter.processor.FeatureFilterProc
import com.alsavia.sell.module.filter.processor.IFilterProcessor
import com.alsavia.sell.module.filter.processor.PriceAreaHouseProc
import com.alsavia.sell.module.filter.processor.RoomHouseProc

/**
 * The constructor holds only data, and categoryIds is null in every constant listed here.
 */
enum class FilterModelType private constructor(
    val title: String,
    val selectedDescriptions: Array<String>,
    val categories: Array<String>?,
    val descArrayIds: Array<Array<Int>>?,
    val categoryIds: Array<Array<String>>?,
    val procClz: Class<out IFilterProcessor>?,
    val cachePName: String?
) {
    /**
     * PRICE_AREA carries no heading, labels, codes or key, only PriceAreaHouseProc, so nothing in
     * this entry supplies its options.
     */
    PRICE_AREA("", emptyArray<String>(), null, null, null, PriceAreaHouseProc::class.java, null),
    /**
     * Labels and codes line up by index: "不限" at 0 maps to "", and "3室" at 3 maps to "3". Adding a
     * label without a matching code breaks this pairing.
     */
    ROOM(
        "户型",
        arrayOf("不限", "1室", "2室", "3室", "4室", "5+室"),
        arrayOf("", "1", "2", "3", "4", "5"),
        null,
        null,
        RoomHouseProc::class.java,
        "rooms"
    ),
    /**
     * Unlike most entries, its "不限" code is "-1", and it is the only entry handled by
     * CommonMultiAttrProc.
     */
    FLOOR(
        "楼层(多选)",
        arrayOf("不限", "低楼层", "中楼层", "高楼层", "不要顶楼", "不要底楼"),
        arrayOf("-1", "低", "中", "高", "0", "true"),
        null,
        null,
        CommonMultiAttrProc::class.java,
        "floor"
    ),
    ELEVATOR(
        "电梯",
        arrayOf("不限", "有电梯", "无电梯"),
        arrayOf("", "1", "0"),
        null,
        null,
        CommonAttrProc::class.java,
        "elevator"
    ),
    /**
     * USE_TYPE, USE_TYPE_OTHER_CITIES and USE_TYPE_FIRST_HAND share the title and the "property"
     * key and differ only in their option lists. For example, "非住宅" is "1" in all three, while
     * "写字楼" exists only in the first-hand list, as "2".
     */
    USE_TYPE(
        "产权",
        arrayOf("不限", "住宅", "非住宅", "使用权房"),
        arrayOf("", "0", "1", "2"),
        null,
        null,
        CommonAttrProc::class.java,
        "property"
    ),

    USE_TYPE_OTHER_CITIES(
        "产权",
        arrayOf("不限", "住宅", "非住宅"),
        arrayOf("", "0", "1"),
        null,
        null,
        CommonAttrProc::class.java,
        "property"
    ),
    USE_TYPE_FIRST_HAND(
        "产权",
        arrayOf("不限", "住宅", "非住宅", "写字楼", "商铺"),
        arrayOf("", "0", "1", "2", "3"),
        null,
        null,
        CommonAttrProc::class.java,
        "property"
    ),
    /**
     * Leaves labels and codes empty and instead gives a grid of string-array resource ids. The
     * rows hold four, three, four and four ids, and the last two rows are identical, so reading a
     * column by position must not assume every row has the same length.
     */
    FUTURE_SEC_HAND(
        "特色(多选)",
        emptyArray<String>(),
        arrayOf(),
        arrayOf(
            arrayOf(
                com.alsavia.sell.R.array.sell_feature_default,
                com.alsavia.sell.R.array.sell_feature_residential,
                com.alsavia.sell.R.array.sell_feature_not_residential,
                com.alsavia.sell.R.array.sell_feature_using_house
            ),

            arrayOf(
                com.alsavia.sell.R.array.sell_feature_default_type1,
                com.alsavia.sell.R.array.sell_feature_not_residential_type1,
                com.alsavia.sell.R.array.sell_feature_using_house_type1
            ),

            arrayOf(
                com.alsavia.sell.R.array.sell_feature_default_type2_3,
                com.alsavia.sell.R.array.sell_feature_residential_type2_3,
                com.alsavia.sell.R.array.sell_feature_not_residential_type2_3,
                com.alsavia.sell.R.array.sell_feature_using_house_type2_3
            ),

            arrayOf(
                com.alsavia.sell.R.array.sell_feature_default_type2_3,
                com.alsavia.sell.R.array.sell_feature_residential_type2_3,
                com.alsavia.sell.R.array.sell_feature_not_residential_type2_3,
                com.alsavia.sell.R.array.sell_feature_using_house_type2_3
            )
        ),
        null,
        FeatureFilterProc::class.java,
        null
    ),
    /**
     * Codes are not in label order: "有特价房" at index 1 maps to "8", and "通燃气" at index 3 maps to
     * "0".
     */
    FUTURE_FIST_HAND(
        "特色(多选)",
        arrayOf("不限", "有特价房", "复式LOFT", "通燃气", "民水民电", "纯居住", "带阳台", "停车位", "地铁上盖"),
        arrayOf("", "8", "6", "0", "1", "4", "7", "3", "2"),
        null,
        null,
        FeatureFilterProc::class.java,
        null
    ),

    LOOP_LINE(
        "环线",
        arrayOf("不限", "内环内", "内中环", "中外环", "外环外"),
        arrayOf("", "1", "2", "3", "4"),
        null,
        null,
        CommonAttrProc::class.java,
        "loopLine"
    ),
    /**
     * Each code is the day count its label names, e.g. "1个月以内" maps to "30" and "1年以内" to "360".
     */
    PUBLISH_TIME(
        "发布时间",
        arrayOf("不限", "1周以内", "2周以内", "1个月以内", "3个月以内", "半年以内", "1年以内"),
        arrayOf("-1", "7", "14", "30", "90", "180", "360"),
        null,
        null,
        CommonAttrProc::class.java,
        "ptime"
    ),
    BUILD_STATE(
        "现房期房",
        arrayOf("不限", "现房", "期房"),
        arrayOf("-1", "0", "1"),
        null,
        null,
        CommonAttrProc::class.java,
        "jf"
    ),
    /**
     * Codes hold two values joined by "|": "不限" is "-1|-1", "10年以内" is "-1|10" and "20年以上" is
     * "20|-1".
     */
    BUILD_AGE(
        "房龄",
        arrayOf("不限", "5年以内", "10年以内", "15年以内", "20年以内", "20年以上"),
        arrayOf("-1|-1", "-1|5", "-1|10", "-1|15", "-1|20", "20|-1"),
        null,
        null,
        CommonAttrProc::class.java,
        "age"
    );
}
