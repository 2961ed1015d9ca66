/*
 * Lists rent filter groups, each with a display title and its ordered option labels.
 */
package com.alsavia.app.rent.helper

enum class RentFilterModel(val title: String, val categories: Array<String>) {
    ROOM("户型", arrayOf("一室", "二室", "三室", "四室", "五室+")),
    FLOOR("楼层", arrayOf("1楼", "2-6楼", "7-15楼", "16楼以上")),
    ELEVATOR("电梯", arrayOf("无", "有")),
    FIXTURE("装修", arrayOf("毛坯", "普通", "精装")),
    USE_TYPE("用途", arrayOf("住宅", "商用办公")),
}
