/*
 * Maps a booking state payload: an adviser list, a numeric button type with its display name, and
 * an inspection task, with buttonType defaulting to 0.
 */
package com.alsavia.app.rent.model

import com.alibaba.fastjson.annotation.JSONField

class RentUserBookState {
    @JSONField(name = "adviserList")
    var adviserList: List<Adviser>? = null

    @JSONField(name = "buttonType")
    var buttonType: Int? = 0

    @JSONField(name = "buttonTypeName")
    var buttonTypeName: String? = null

    @JSONField(name = "inspectTask")
    var inspectTask: InspectTask? = null
}
