/*
 * Gates a delegate Retrofit converter factory by class name. Each converter request strips List,
 * ArrayList, Call and Observable layers to reach the entity type and resolves its raw class. It
 * hands the original type to the delegate only when that class's simple name starts with one of
 * the allowed prefixes. Otherwise it returns null, so Retrofit goes on to the next registered
 * factory. The request, response and string overrides share this unwrap-then-check path and keep
 * no state beyond the two constructor values.
 */
package com.braledex.network.converter

import io.reactivex.Observable
import retrofit2.Call
import retrofit2.Converter
import retrofit2.Retrofit
import okhttp3.RequestBody
import okhttp3.ResponseBody
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayList

/**
 * 可适配非当前项目的配置类-过滤插件
 * 统一处理 Call / Observable / List<T>
 * 通用处理各种泛型包装
 */
class  FilteredMoshiConverterFactory(
    private val delegate: Converter.Factory,
    private val allowedClassPrefixes: List<String>
) : Converter.Factory() {

    /**
     * 去掉 Call/Observable/List<T> 外壳，递归拿到真正的实体类型
     */
    private fun unwrapType(type: Type): Type {
        if (type is ParameterizedType) {
            val raw = type.rawType
            if (raw is Class<*> &&
                (raw == List::class.java || raw == ArrayList::class.java ||
                        raw == Call::class.java || raw == Observable::class.java)
            ) {
                // Only the first type argument is followed, so for Observable<List<UserDto>> the
                // recursion ends at UserDto.
                val arg = type.actualTypeArguments.first()
                return unwrapType(arg) // 递归解开泛型
            }
        }
        return type
    }

    /**
     * 将 type 转成 Class
     */
    private fun resolveRawClass(type: Type): Class<*> {
        // Wildcards, type variables and generic arrays resolve to their raw class, so the prefix
        // check decides and unmatched types fall through to another factory.
        return when (type) {
            is Class<*> -> type
            is ParameterizedType -> getRawType(type.rawType)
            else -> getRawType(type)
        }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        val realType = unwrapType(type)
        val clazz = resolveRawClass(realType)
        val simpleName = clazz.simpleName
        // Prefixes match the simple name, not the package, so the prefix "Ms" admits MsResponse
        // from any package. An empty prefix list admits nothing.
        if (allowedClassPrefixes.any { simpleName.startsWith(it) } == true) {
            // The delegate gets the original wrapped type rather than realType, so it builds a
            // converter for the full declared type.
            return delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
        }
        return null
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        val realType = unwrapType(type)
        val clazz = resolveRawClass(realType)
        val simpleName = clazz.simpleName
        if (allowedClassPrefixes.any { simpleName.startsWith(it) } == true) {
            return delegate.responseBodyConverter(type, annotations, retrofit)
        }
        return null
    }

    override fun stringConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, String>? {
        val realType = unwrapType(type)
        val clazz = resolveRawClass(realType)
        val simpleName = clazz.simpleName
        if (allowedClassPrefixes.any { simpleName.startsWith(it) } == true) {
            return delegate.stringConverter(type, annotations, retrofit)
        }
        return null
    }
}
