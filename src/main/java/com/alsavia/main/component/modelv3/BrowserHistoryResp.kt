/*
 * Lists browsing-history entries for a paged ListModelV3 response; each Cell pairs an id with the
 * house card read from house_card_info.
 */
package com.alsavia.main.component.modelv3

import com.alibaba.fastjson.annotation.JSONField
import com.alsavia.littlebusiness.model.sell.BaseCardInfo
import com.alsavia.main.component.model.ListModelV3

class BrowserHistoryResp : ListModelV3() {
    var dataList: List<Cell>? = null

    open class Cell{
        @JSONField(name = "house_card_info")
        var houseCardInfo: BaseCardInfo? = null
        var id:String? = null
    }
}
