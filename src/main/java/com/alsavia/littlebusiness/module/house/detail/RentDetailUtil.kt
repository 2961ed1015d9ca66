/*
 * Packs a rental item's id and neighborhood id into a Bundle as one JSON string under
 * "KEY_ITEM_JSON".
 */
package com.alsavia.littlebusiness.module.house.detail

import android.os.Bundle
import com.alibaba.fastjson.JSONObject

object RentDetailUtil {
    /** The object itself, for callers that reach it as `instance`. */
    @JvmField
    val instance = this

    fun buildItemBundle(id: String, neighborhoodId: String?): Bundle {
        val bundle = Bundle()
        val json = JSONObject()
        json.put("id", id)
        // A null neighborhood id is stored as an empty string, so the key is always present.
        json.put("neighborhoodId", neighborhoodId ?: "")
        bundle.putString("KEY_ITEM_JSON", json.toJSONString())
        return bundle
    }
}
