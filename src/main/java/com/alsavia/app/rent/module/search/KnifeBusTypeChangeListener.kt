/*
 * Abstract adapter with empty onBusTypeSelected and onBusTypeArgs, so subclasses need only
 * implement onBusTypeChanged.
 */
package com.alsavia.app.rent.module.search

import android.os.Bundle

abstract class KnifeBusTypeChangeListener : OnBusTypeChangeListener {
    override fun onBusTypeSelected(busType: Int) {}

    /**
     * 切换时附带的数据
     */
    override fun onBusTypeArgs(bundle: Bundle?) {}
}
