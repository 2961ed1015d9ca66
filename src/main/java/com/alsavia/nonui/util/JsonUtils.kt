/*
 * Reads typed values out of Gson JSON objects and falls back to a default instead of failing. The
 * fallback applies when the object is null, the key is null or empty, or the key is absent or
 * holds JSON null. The defaults differ per type: false, 0.0, -1 and an empty string. getJsonObject
 * returns null for input whose root is not an object.
 */
package com.alsavia.nonui.util

import com.alsavia.nonui.model.doTry
import com.google.gson.JsonObject
import com.google.gson.JsonParser

object JsonUtils {

    /**
     * 以下方法的作用是如果jsonObject中的各个方法的值是系统默认值应该统一返回
     */
    fun getBoolean(jsonObj: JsonObject?, name: String?): Boolean {
        var ret = false
        if (jsonObj != null && !(name == null || name!!.length == 0)) {
            if (jsonObj!!.has(name) && !jsonObj!!.get(name).isJsonNull) {
                if (jsonObj!!.get(name) != null) {
                    // Gson converts a value of another JSON type or rejects it. An object value
                    // throws, and nothing here catches it.
                    ret = jsonObj!!.get(name).asBoolean
                }
            }
        }
        return ret
    }

    fun getDouble(jsonObj: JsonObject?, name: String?): Double {
        var ret = 0.0
        if (jsonObj != null && !(name == null || name!!.length == 0)) {
            if (jsonObj!!.has(name) && !jsonObj!!.get(name).isJsonNull) {
                if (jsonObj!!.get(name) != null) {
                    ret = jsonObj!!.get(name).asDouble
                }
            }
        }
        return ret
    }

    fun getLong(jsonObj: JsonObject?, name: String?): Long {
        // The fallback here is -1, not 0, so a stored 0 can be told apart from a missing key.
        var ret: Long = -1
        if (jsonObj != null && !(name == null || name!!.length == 0)) {
            if (jsonObj!!.has(name) && !jsonObj!!.get(name).isJsonNull) {
                if (jsonObj!!.get(name) != null) {
                    ret = jsonObj!!.get(name).asLong
                }
            }
        }
        return ret
    }

    fun getString(jsonObj: JsonObject?, name: String?): String {
        var ret: String? = null
        if (jsonObj != null && !(name == null || name!!.length == 0)) {
            if (jsonObj!!.has(name) && !jsonObj!!.get(name).isJsonNull) {
                if (jsonObj!!.get(name) != null) {
                    ret = jsonObj!!.get(name).asString
                }
            }
        }
        if (ret == null) {
            ret = ""
        }
        return ret
    }

    fun getJsonObject(jsonStr: String?): JsonObject? {
        var ret: JsonObject? = null
        // Parsing runs inside doTry. ret is set only when the root is an object, so an array such
        // as [1,2] or a bare primitive yields null.
        doTry {
            val obj = JsonParser().parse(jsonStr)
            if (obj is JsonObject) {
                ret = obj
            }
        }


        return ret
    }

}
