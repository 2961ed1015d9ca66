package com.qx.com2net.converter

import com.alibaba.fastjson.serializer.SerializeConfig

import java.lang.reflect.Type

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Retrofit 的 FastJson 转换工厂: 响应为 String 时原样返回, 否则 [FastJsonResponseBodyConvert] 转 MODEL;
 * 请求体由 [FastJsonRequestBodyConverter] 写成 JSON
 */
class FastJsonConverterFactory private constructor(private val serializeConfig: SerializeConfig) : Converter.Factory() {

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
        return FastJsonResponseBodyConvert<Any>(type == String::class.java, type)
    }

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<Annotation>,
                                      methodAnnotations: Array<Annotation>, retrofit: Retrofit): Converter<*, RequestBody> {
        return FastJsonRequestBodyConverter<Any>(serializeConfig)
    }

    companion object {
        @JvmStatic
        fun create(): FastJsonConverterFactory = FastJsonConverterFactory(SerializeConfig.getGlobalInstance())
    }
}
