/*
 * Reads an offline check: data says whether taking the house offline is allowed, which task blocks
 * it, and for a photography takedown, who shoots and when, in milliseconds.
 */
package com.alsavia.main.component.modelv3

import com.alibaba.fastjson.annotation.JSONField

open class HouseOfflineCheckModel {

    open class Data {
        @JSONField(name = "is_allow_offline")
        var allowOffline = 0// 是否允许下线
        @JSONField(name = "task_type")
        var taskType = 0 //任务类型 0 无任务；2 摄影下架
        @JSONField(name = "photographer_data")
        var photographerData: Photographer? = null //摄影下架信息
    }

    open class Photographer {
        @JSONField(name = "ph_real_name")
        var phRealName: String? = null
        @JSONField(name = "ph_account")
        var phAccount: String? = null
        @JSONField(name = "appointed_time")
        var appointedTime: Long = 0L//同步到了这个时间，这⾥返回毫秒即可，前端通过时间戳获得拍摄下架时间
    }


    var data: Data? = null
}
