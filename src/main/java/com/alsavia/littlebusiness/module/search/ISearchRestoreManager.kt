/*
 * Asynchronous lookups of a last or default position, each passed to a callback as an optional
 * float–LatLng pair.
 */
package com.alsavia.littlebusiness.module.search

import com.baidu.mapapi.model.LatLng
import search.Callback

public interface ISearchRestoreManager {

    /**
     * 获取恢复的位置
     * */
    fun fetchLastPosition(callback: Callback<Pair<Float, LatLng>?>)


    /**
     * 获取默认的位置
     * */
    fun fetchDefaultPosition(callback: Callback<Pair<Float, LatLng>?>)
}
