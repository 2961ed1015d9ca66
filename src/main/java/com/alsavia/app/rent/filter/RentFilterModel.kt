/*
 * Defines each rental filter as a title, its option labels, and optional category codes.
 */
package com.alsavia.app.rent.filter

/**
 * 筛选框默认文字，选择结果文字，当前已筛选目录状态
 */
enum class RentFilterModel(
    val title: String,
    val selectedDescriptions: Array<String>,
    val categories: Array<String>? = null
) {

    /**
     * Where categories are given, each code lines up by index with the label at the same position
     * in selectedDescriptions.
     */
    USE_TYPE("用途",
        arrayOf("不限", "住宅", "商用办公"),
        arrayOf("", "0", "1")
    ),
    RENT_TYPE("类型",
        arrayOf("不限", "整租", "非整租"),
        arrayOf("", "0", "1")
    ),
    /**
     * ROOM passes no categories, so its categories property is null and callers must handle that.
     */
    ROOM("户型", arrayOf("不限", "1室", "2室", "3室", "4室", "5+室")),
    ELEVATOR("电梯",
        arrayOf("不限", "有电梯", "无电梯"),
        arrayOf("", "1", "0")
    ),
    FLOOR("楼层(多选)",
        arrayOf("不限", "低楼层", "中楼层", "高楼层", "不要顶楼", "不要底楼"),
        arrayOf("-1", "低", "中", "高", "", "")
    ),
    DECORATE("装修(多选)",
        arrayOf("不限", "毛胚", "普装", "精装"),
        arrayOf("-1","0", "1", "2")),
    FEATURE("特色(多选)",
        arrayOf("不限", "免服务费", "随时入住", "接受短租"),
        arrayOf("", "免服务费", "随时入住", "接受短租")
    )
}
