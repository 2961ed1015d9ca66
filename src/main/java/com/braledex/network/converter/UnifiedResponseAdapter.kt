package com.braledex.network.converter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 统一响应适配器。
 *
 * 该适配器负责把各种格式的 JSON 响应统一解析成 MsResponse<T>，提取成功、code、msg、data、raw 字段；
 * 支持适配常见业务码以及多种字段命名兼容。
 *
 * 本适配器仅用于响应的反序列化（读），不处理请求/写出。
 */
class UnifiedResponseAdapter<T>(
    private val moshi: Moshi,
    private val targetType: Type
) : JsonAdapter<MsResponse<T>>() {

    companion object {
        // 对应成功 code 集合
        private val successCodes = setOf(0, 1, 200, 10000, 20000)

        // 常见 code 字段名称列表（兼容不同命名）
        private val codeKeys = setOf("code", "result", "retCode", "ret", "statusCode", "status")

        // 常见 message 字段名称列表
        private val messageKeys = setOf("message", "msg", "errorMessage", "errMsg", "error_msg", "detail")

        // 常见 data 字段名称列表
        private val dataKeys = setOf("data", "resultData", "result", "content", "list")

        // 一些错误或异常项 key（用于快速判定失败）
        private val errorKeys = setOf("error", "err", "exception", "throwable")
    }

    // 该适配器仅用于读取（反序列化），不支持直接写出对象
    fun writeResponse(writer: JsonWriter, response: MsResponse<T>?) {
        // Both write paths always throw; this adapter only reads.
        throw UnsupportedOperationException("UnifiedResponseAdapter only supports deserialization")
    }

    override fun toJson(writer: JsonWriter, value: MsResponse<T>?) {
        writeResponse(writer, value)
    }

    private fun containsErrorIndicator(map: Map<String, Any?>): Boolean {
        // 快速检测是否存在常见的错误指示字段
        for (k in errorKeys) if (map.containsKey(k)) return true
        // Only numeric codes count here. A string code such as "500" is not an error indicator,
        // while any error key counts even when its value is null.
        for (k in codeKeys) {
            val v = map[k]
            when (v) {
                is Number -> {
                    val cInt = v.toInt()
                    if (!successCodes.contains(cInt) && cInt !in 200..299) return true
                }
                else -> {}
            }
        }
        return false
    }

    override fun fromJson(reader: JsonReader): MsResponse<T> {
        // The top level must be a JSON object; an array or primitive fails this cast.
        val map = reader.readJsonValue() as Map<String, Any?>

        var code = 200
        var hasCodeField = false

        // 1️⃣ 提取 code 字段
        for (key in codeKeys) {
            // No break, so the last numeric key in set order wins: a numeric "status" overrides "code".
            // Numbers arrive as Double, and toInt truncates 200.0 to 200.
            val value = map[key] ?: continue
            hasCodeField = true
            code = when (value) {
                is Number -> value.toInt()
                is String -> value.toIntOrNull() ?: continue
                else -> continue
            }
        }

        // 2️⃣ 提取 message 字段
        var message = ""
        // Last string wins here too: "detail" overrides "message".
        for (key in messageKeys) {
            val value = map[key]
            if (value is String) message = value
        }

        // 3️⃣ 判断 success
        val success: Boolean = when {
            // An explicit boolean "success" overrides any code.
            map["success"] is Boolean -> map["success"] as Boolean
            hasCodeField && successCodes.contains(code) -> true
            hasCodeField && code in 200..299 -> true
            hasCodeField && code == 0 -> true
            !hasCodeField && !containsErrorIndicator(map) -> true
            else -> false
        }

        // 4️⃣ 提取 data
        val data: T? = if (success) {
            var dataElement: Any? = null
            // 1. 优先从 dataKeys 找
            for (key in dataKeys) {
                // The last non-null key wins, so "list" beats "data". "result" is both a code key
                // and a data key; a numeric "result" is treated as a code.
                val value = map[key] ?: continue
                if (key in codeKeys && value is Number) continue
                dataElement = value
            }
            // 2. 若仍未找到，推断 map 是否为 data
            if (dataElement == null) {
                val reservedKeys = codeKeys + messageKeys + setOf("success")
                val noReservedKeys = map.keys.none { it in reservedKeys }
                val hasUnknownKeys = map.keys.any { it !in reservedKeys && it !in errorKeys }
                // Falls back to the whole map, reserved keys included. For example,
                // {"code":0,"id":5} yields data {"code":0,"id":5}.
                if (noReservedKeys || hasUnknownKeys) dataElement = map
            }
            // 将 data element 解析为目标类型 T（若未指定或解析失败则返回 null）
            if (dataElement != null) {
                try {
                    // targetType is MsResponse<T>, so this is T; a raw MsResponse gives null data.
                    // A parse failure also gives null data while success stays true.
                    val dataType = firstTypeArgument(targetType)
                    if (dataType != null) moshi.adapter<T>(dataType).fromJson(moshi.adapter(Any::class.java).toJson(dataElement))
                    else null
                } catch (e: Exception) {
                    null
                }
            } else null
        } else {
            if (message.isEmpty()) {
                for (k in errorKeys) {
                    val v = map[k]
                    if (v is String) message = v
                }
                if (message.isEmpty()) message = "业务处理失败 (code=$code)"
            }
            null
        }

        // 5️⃣ raw 响应
        val raw = try {
            // Re-encoded from the parsed map, so numbers print as doubles, e.g. 200 becomes 200.0.
            moshi.adapter(Map::class.java).toJson(map)
        } catch (_: Exception) {
            null
        }

        // Any successful response reports code 0, whatever code was received.
        return MsResponse(
            success = success,
            code = if (success) 0 else code,
            msg = message,
            data = data,
            raw = raw
        )
    }

    private fun firstTypeArgument(type: Type): Type? {
        return if (type is ParameterizedType) {
            type.actualTypeArguments.firstOrNull()
        } else null
    }
}
