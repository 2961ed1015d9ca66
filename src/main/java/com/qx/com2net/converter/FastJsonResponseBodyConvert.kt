/*
 * Converts a Retrofit response body into a result. When strType is set, the raw body text is
 * returned as is; otherwise fastjson parses that text into the given reflected type.
 */
package com.qx.com2net.converter

import com.alibaba.fastjson.JSON

import java.io.IOException
import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Converter

/**
 * strType 时直接返回字符串, 否则使用 [JSON.parseObject] 转 MODEL
 */
internal class FastJsonResponseBodyConvert<T>(private val strType: Boolean, private val type: Type) : Converter<ResponseBody, T> {
    @Throws(IOException::class)
    override fun convert(value: ResponseBody): T {
        return if (strType) {
            // The cast is unchecked, so the result only matches T when T is String.
            value.string() as T //String
        } else {
            //Model
            JSON.parseObject(value.string(), type)
        }
    }

    companion object
}
