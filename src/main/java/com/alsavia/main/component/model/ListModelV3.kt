/*
 * Paging fields shared by list responses. The class is open so that list models can extend it with
 * their own data.
 */
package com.alsavia.main.component.model

import com.android.app.provider.modelv3.BaseModelV3

/**
 * @description 带分页数据返回
 */
open class ListModelV3 : BaseModelV3() {
    var pageIndex = 0
    var prevPageIndex = 0
    var pageSize = 0
    var pageTotal = 0
    var dataTotal = 0
    var dataEndIndex = 0
    var hasNextPage = false
    var freshFlag = false
}
