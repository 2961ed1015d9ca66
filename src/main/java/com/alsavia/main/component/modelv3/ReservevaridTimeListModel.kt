package com.alsavia.main.component.modelv3

import com.android.app.provider.modelv3.BaseModelV3

/**
 * The dates and time ranges still open for booking a viewing of a house.
 */
class ReservevaridTimeListModel : BaseModelV3() {
    var data: DataEntity? = null

    class DataEntity {
        var dateList: List<DateListEntity>? = null
    }

    class DateListEntity {
        var date: String? = null
        var timeStart: String? = null
        var timeEnd: String? = null
    }
}
