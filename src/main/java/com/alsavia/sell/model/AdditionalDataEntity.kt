/*
 * Holds a Long ts, online and offline totals and page indices, mix_page, auto_import_ai_recommend
 * and exchs.
 */
package com.alsavia.sell.model

class AdditionalDataEntity {
    var ts: Long = 0
    var online_total: Int = 0
    var online_total_by_page: Int = 0
    var online_end_page_index: Int = 0
    var offline_total_by_page: Int = 0
    var offline_total: Int = 0
    var offline_start_page_index: Int = 0
    var mix_page: Int = 0
    var auto_import_ai_recommend: Int = 0
    var exchs: String? = null
}
