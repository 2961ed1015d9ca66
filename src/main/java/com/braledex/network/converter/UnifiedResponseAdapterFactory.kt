package com.braledex.network.converter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * 为 MsResponse<T> 提供 [UnifiedResponseAdapter]；其他类型交给后续的适配器工厂。
 */
class UnifiedResponseAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (Types.getRawType(type) != MsResponse::class.java) return null
        return UnifiedResponseAdapter<Any>(moshi, type)
    }
}
