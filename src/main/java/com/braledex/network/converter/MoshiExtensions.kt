package com.braledex.network.converter

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

// Moshi 单例，使用统一响应适配器，对其他复杂类型的兼容
val moshi: Moshi = Moshi.Builder()
    .add(UnifiedResponseAdapterFactory())
    .add(KotlinJsonAdapterFactory())
    .build()
