/*
 * Turns a request value into a JSON request body for Retrofit by serializing it to bytes with
 * fastjson under the given serialize config. Every body uses the one JSON media type held in the
 * companion.
 */
package com.qx.com2net.converter

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.serializer.SerializeConfig

import java.io.IOException

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

import retrofit2.Converter

/**
 * 使用 [JSON.toJSONBytes] 转 MODEL
 */
internal class FastJsonRequestBodyConverter<T>(private val serializeConfig: SerializeConfig) : Converter<T, RequestBody> {

    @Throws(IOException::class)
    override fun convert(value: T): RequestBody {
        return RequestBody.create(jsonMediaType, JSON.toJSONBytes(value, serializeConfig))
    }

    companion object {
        //Model
        private val jsonMediaType = "application/json".toMediaType()
    }
}
