package com.alsavia.nonui

/**
 * category is the key for getKeywordByCategory, so it must stay unique per entry; SHANG_HAI has an
 * empty lower.
 */
enum class BusLocationType(val category: Int, val keyword: String, val adCode: Int, val lower: String) {

    //上海
    SHANG_HAI(0, "上海", 3101, ""),

    //新余
    XIN_YU(1, "新余", 3605, "xinyu"),

    //江门
    JIANG_MEN(2, "江门",440703, "jiangmen"),

    //张家港
    ZHANG_JIA_GANG(3, "张家港",320583, "zhangjiagang");

    companion object {
        private val MAP_INIT_CENTER_XIN_YU = 14.827640f to (27.834248332097840 to 114.94257803411162)
        private val MAP_INIT_CENTER_JIANG_MEN = 11.014055f to (22.40227334788140 to 112.8118430784081)
        private val MAP_INIT_CENTER_ZHANG_JIA_GANG = 11.0f to (31.958475615604932 to 120.62802289137521)

        fun getMapInitCenterXinYu() = MAP_INIT_CENTER_XIN_YU

        fun getMapInitCenterJiangMen() = MAP_INIT_CENTER_JIANG_MEN

        fun getMapInitCenterZhangJiaGang() = MAP_INIT_CENTER_ZHANG_JIA_GANG

        /**
         * Linear scan where the first matching category wins; an unknown category gives an empty
         * string, never null.
         */
        fun getKeywordByCategory(head: Int): String {
            for (item in values()) {
                if (item.category == head) {
                    return item.keyword
                }
            }
            return ""
        }
    }
}
