/*
 * Serialises GenerateJson objects with fastjson and reparses that JSON through org.json into a map
 * with JSONUpUtils; a null receiver gives an empty string or an empty map.
 */
package com.alsavia.nonui.extension

import com.alibaba.fastjson.JSON
import com.alsavia.nonui.util.JSONUpUtils
import com.alsavia.nonui.util.useSafely
import org.json.JSONObject

fun <T : GenerateJson>T?.toJsonMap(): Map<String, Any> {
    return if (this == null) {
        emptyMap()
    } else {
        var maps: Map<String, String>? = null
        useSafely(this, "T?.toJsonMap()") { it ->
            maps = JSONUpUtils.toMap(JSONObject(this@toJsonMap.toJsonString()))
        }
        // maps stays null if the block never assigns it, so the result is then an empty map.
        maps ?: emptyMap()
    }
}

fun <T : GenerateJson>T?.toJsonString(): String {
    return if (this == null) "" else JSON.toJSONString(this)
}
