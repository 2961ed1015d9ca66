/*
 * Callback that hands out a filter result as a key plus Bundle parameters.
 */
package com.alsavia.app.rent.view

import android.os.Bundle

/**
 * 使用这个接口把参数传出去
 */
interface OnFilterResultListener {
    fun onFilterResult(key: String, params: Bundle)
}
