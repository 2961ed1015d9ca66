/*
 * Wraps a page of published-house rows with the server's total count.
 */
package com.alsavia.main.component.modelv3

import com.android.app.provider.modelv3.BaseModelV3

class PublishedHouseLisResp : BaseModelV3() {
    var dataList // 数组
            : List<PublishedHouseItemBean>? = null
    var dataTotal // 总的条数
            = 0
}
