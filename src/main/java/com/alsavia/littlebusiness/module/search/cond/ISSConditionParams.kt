/*
 * Contract for search conditions: take filter data and give the keyword used for searching.
 */
package com.alsavia.littlebusiness.module.search.cond

import com.alsavia.littlebusiness.module.filter.IFilterData

public interface ISSConditionParams {

    /**
     * 设置筛选参数
     * */
    public fun applyFilter(filterData: IFilterData?)

    /**
     * 获取搜索关键字参数
     * */
    public fun getConditionKeyword(): String?
}
