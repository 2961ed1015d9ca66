/*
 * Defines the data operations each filter processor implements: it restores the UI from
 * IFilterData, caches the expand state, and reads the selection back out through getResult or
 * writes it into the data through confirm.
 */
package com.alsavia.sell.module.filter.processor

import com.alsavia.littlebusiness.module.filter.IFilterData
import com.alsavia.sell.module.filter.adapter.FilterModelType

interface IOperate {
    /**更新相关组件状态*/
    fun update(data: IFilterData)

    /**
     * 缓存相关组件状态
     * 缓存的数据<role> sellFilterData </role>
     * 缓存组件状态包括(通过这个布局中的数据进行恢复数据):
     * 1.展开状态
     * 2.筛选状态
     * */
    fun cacheItemsExpandState(data: IFilterData?)

    /**
     * 重置组件状态,同[update]
     * notify=false时，不更新组件相关ui
     * */
    fun reset(data: IFilterData, notify: Boolean = true)

    fun onCreate(data: IFilterData? = null)

    /**同步数据到组件*/
    fun notifyDataChange(modelType: FilterModelType, data: IFilterData?)

    /**外部点击确定按钮组件取值*/
    fun <T> getResult(): T?

    /**最终确认的值，此时尚未发送给调用页面*/
    fun confirm(data: IFilterData)

    fun getFilteringCount(): Int
}
