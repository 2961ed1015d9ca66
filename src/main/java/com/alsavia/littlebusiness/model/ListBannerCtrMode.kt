package com.alsavia.littlebusiness.model

import com.alibaba.fastjson.annotation.JSONField

/**
 * @desc: 列表banner ctr 模型 内部是A_APP_XXXXX 标示不同列表第一第二banner 集合
 */

class ListBannerCtrMode {
    //列表第一条位置
    @JSONField(name = "A_APP_00001")
    var appFirst: ListBannerItemModel? = null

    //列表第二条位置
    @JSONField(name = "A_APP_00002")
    var appSecond: ListBannerItemModel? = null

    /**
     * Excluded from serialized output only; parsing can still fill it.
     */
    @JSONField(serialize = false)
    var cacheTime: Long = 0
}
