/*
 * Serializes a location, given as coordinates plus optional area data, into a JSON string with
 * Gson.
 */
package com.alsavia.nonui.util

import com.alsavia.nonui.model.FindHouseLocationModel
import com.google.gson.Gson

object MapLocationInfoUtils {
    fun buildLocationJson(lat: Double?, lng: Double?, areaName: String? = null, level: Int = 0, relationId: String? = null, code: String? = null, mtCode: Int = 0): String {
        val model = FindHouseLocationModel().apply {
            this.lat = lat
            this.lng = lng
            this.areaName = areaName
            this.level = level
            this.relationId = relationId
            this.code = code
            // mtCode is set only when positive, so 0 or less leaves the model's own value.
            if (mtCode > 0) this.mtCode = mtCode
        }
        return Gson().toJson(model)
    }
}
