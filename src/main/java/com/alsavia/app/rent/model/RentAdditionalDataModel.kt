/*
 * Open base class with the same eleven snake_case fields as HouseSummaryData.SummaryAddition,
 * without Parcelable support.
 */
package com.alsavia.app.rent.model

open class RentAdditionalDataModel {
    var ts:Long = 0
    var exchs:String? = null
    var offline_start_page_index:Int = 0
    var online_end_page_index:Int = 0
    var mix_page:Int = 0
    var offline_total_by_page:Int = 0
    var offline_total:Int = 0
    var online_total_by_page:Int = 0
    var online_total:Int = 0
    var neighborhood_card_info: Neighborhood? = null
    var auto_import_ai_recommend:Int = 0
}
