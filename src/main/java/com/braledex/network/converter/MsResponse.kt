package com.braledex.network.converter

// 响应数据结构体
data class MsResponse<T>(
    val success: Boolean,
    val code: Int,
    val msg: String,
    val data: T? = null,
    val raw: String? = null
)
