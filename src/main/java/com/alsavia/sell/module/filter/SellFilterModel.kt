/*
 * Defines each sale filter option as an enum entry with a title, the labels shown to the user and
 * a parallel array of codes. The label at index i pairs with the code at index i, so both arrays
 * must keep the same length and order. FUTURE_SEC_HAND is the exception: its label and code arrays
 * are empty and its choices come from string-array resources grouped in descArrayIds. No entry
 * sets categoryIds.
 */
package com.alsavia.sell.module.filter

import com.alsavia.sell.R

/**
 * 筛选项数据模型类
 */
enum class SellFilterModel(val title: String, val selectedDescriptions: Array<String>, val categories: Array<String>? = null, val descArrayIds: Array<Array<Int>>? = null, val categoryIds: Array<Array<String>>? = null) {

  /**
   * Labels map by position, e.g. "3室" pairs with "3" and "不限" with "".
   */
  ROOM("户型",
    arrayOf("不限", "1室", "2室", "3室", "4室", "5+室"),
    arrayOf("", "1", "2", "3", "4", "5")
  ),

  /**
   * Here "不限" pairs with "-1" rather than "", as in PUBLISH_TIME and BUILD_STATE, so the
   * unrestricted code is not one fixed value across entries.
   */
  FLOOR("楼层(多选)",
    arrayOf("不限", "低楼层", "中楼层", "高楼层", "不要顶楼", "不要底楼"),
    arrayOf("-1", "低", "中", "高", "0", "true")
  ),

  ELEVATOR("电梯",
    arrayOf("不限", "有电梯", "无电梯"),
    arrayOf("", "1", "0")
  ),

  USE_TYPE("产权",
    arrayOf("不限", "住宅", "非住宅", "使用权房"),
    arrayOf("", "0", "1", "2")
  ),

  USE_TYPE_OTHER_CITIES("产权",
    arrayOf("不限", "住宅", "非住宅"),
    arrayOf("", "0", "1")
  ),

  USE_TYPE_FIRST_HAND("产权",
    arrayOf("不限", "住宅", "非住宅", "写字楼", "商铺"),
    arrayOf("", "0", "1", "2", "3")
  ),

  /**
   * Four groups of resource ids; the second holds three ids and has no residential array, while
   * the third and fourth are identical.
   */
  FUTURE_SEC_HAND("特色(多选)",
    arrayOf(),
    arrayOf(),
    arrayOf(
      arrayOf(
        R.array.sell_feature_default,
        R.array.sell_feature_residential,
        R.array.sell_feature_not_residential,
        R.array.sell_feature_using_house
      ),
      arrayOf(
        R.array.sell_feature_default_type1,
        R.array.sell_feature_not_residential_type1,
        R.array.sell_feature_using_house_type1
      ),
      arrayOf(
        R.array.sell_feature_default_type2_3,
        R.array.sell_feature_residential_type2_3,
        R.array.sell_feature_not_residential_type2_3,
        R.array.sell_feature_using_house_type2_3
      ),
      arrayOf(
        R.array.sell_feature_default_type2_3,
        R.array.sell_feature_residential_type2_3,
        R.array.sell_feature_not_residential_type2_3,
        R.array.sell_feature_using_house_type2_3
      )
    )
  ),

  /**
   * Codes do not follow label order, e.g. "有特价房" pairs with "8", so lookups must go by index.
   */
  FUTURE_FIST_HAND("特色(多选)",
    arrayOf("不限", "有特价房", "复式LOFT", "通燃气", "民水民电", "纯居住", "带阳台", "停车位", "地铁上盖"),
    arrayOf("", "8", "6", "0", "1", "4", "7", "3", "2")
  ),

  LOOP_LINE("环线",
    arrayOf("不限", "内环内", "内中环", "中外环", "外环外"),
    arrayOf("", "1", "2", "3", "4")
  ),

  /**
   * Codes follow the label spans in days, e.g. "1个月以内" pairs with "30".
   */
  PUBLISH_TIME("发布时间",
    arrayOf("不限", "1周以内", "2周以内", "1个月以内", "3个月以内", "半年以内", "1年以内"),
    arrayOf("-1", "7", "14", "30", "90", "180", "360")
  ),

  BUILD_STATE("现房期房", arrayOf("不限", "现房", "期房"), arrayOf("-1", "0", "1")),
  /**
   * Each code is two values joined by '|', e.g. "10年以内" pairs with "-1|10" and "20年以上" with
   * "20|-1".
   */
  BUILD_AGE("房龄", arrayOf("不限", "5年以内", "10年以内", "15年以内", "20年以内", "20年以上"), arrayOf("-1|-1", "-1|5", "-1|10", "-1|15", "-1|20", "20|-1"));
}
