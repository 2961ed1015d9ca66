/*
 * Extends IOperate for a filter processor: it is given a model type, builds its view, and receives
 * a host call and a grid cell count.
 */
package com.alsavia.sell.module.filter.processor

import android.content.Context
import android.view.View
import com.alsavia.sell.module.filter.adapter.FilterModelType
import com.zenmetor.mgr.cc.CCReactCall

/**
 * 卖放筛选UI处理流程接口
 */
interface IFilterProcessor: IOperate {

    fun setModelType(modelType : FilterModelType, multiSubType : Boolean = false)

    /**获取处理流程视图*/
    fun instantiate(context: Context, filterWrapper: View) : View

    /**设置主体call*/
    fun setHostCall(ccCall: CCReactCall<*>?)

    /**IFilterProcessor 在栅格布局下每行的cell数目*/
    fun setArrangeCellCount(count: Int)

    /**是否需要更新外层视图FilterWrapper的高度以适应此处理器的高度*/
    fun getBottomSpaceFlag() : Boolean
}
