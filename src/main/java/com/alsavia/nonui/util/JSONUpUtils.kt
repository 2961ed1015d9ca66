package com.alsavia.nonui.util

import com.alibaba.fastjson.JSON
import org.json.JSONObject
import java.util.HashMap

object JSONUpUtils {

    @JvmStatic
    fun toJson(obj: Any?): String {
        return JSON.toJSONString(obj)
    }

    fun toMap(json: JSONObject): Map<String, String> {
        val ret = HashMap<String, String>(json.length())
        for (key in json.keys()) {
            // Every value is stored as its toString, so nested objects and arrays become JSON
            // text.
            ret[key] = json[key]?.let { json[key].toString() } ?: ""
        }
        return ret
    }
}
