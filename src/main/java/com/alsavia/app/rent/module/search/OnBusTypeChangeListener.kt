/*
 * Callback contract for business type switches: the change, the selection, and optional extra data
 * in a Bundle.
 */
package com.alsavia.app.rent.module.search

import android.os.Bundle

/**
 * 业务类型切换监听
 */
interface OnBusTypeChangeListener {

    fun onBusTypeChanged(type:Int)

    fun onBusTypeSelected(busType:Int)

    /**
     * 切换时附带的数据
     */
    fun onBusTypeArgs(bundle:Bundle?)

}
