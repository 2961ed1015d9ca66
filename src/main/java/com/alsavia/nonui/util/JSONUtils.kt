package com.alsavia.nonui.util

import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Reads values out of JSON text that pages and bridges hand over as strings.
 */
object JSONUtils {

    /** The object parsed from [json]; null when it is empty, not JSON, or not an object. */
    fun toJsonObject(json: String?): JsonObject? {
        if (json.isNullOrEmpty()) return null
        return try {
            val element = JsonParser().parse(json)
            if (element.isJsonObject) element.asJsonObject else null
        } catch (e: Exception) {
            null
        }
    }

    /** The value under [key] as text; "" when the object or the key is missing or the value is null. */
    fun getString(obj: JsonObject?, key: String): String {
        val value = obj?.get(key)
        return when {
            value == null || value.isJsonNull -> ""
            value.isJsonPrimitive -> value.asString
            else -> value.toString()
        }
    }

    /** The value under [key] as a number; 0.0 when the object or the key is missing or the value is not a number. */
    fun getDouble(obj: JsonObject?, key: String): Double {
        val value = obj?.get(key)
        return if (value != null && value.isJsonPrimitive) value.asString.toDoubleOrNull() ?: 0.0 else 0.0
    }
}
