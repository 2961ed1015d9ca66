/*
 * Adviser entry read from JSON, plus two client-side flags that are never written out.
 */
package com.alsavia.main.component.modelv3

import com.alibaba.fastjson.annotation.JSONField

/**
 * 维护顾问类
 */
open class MaintainerAdviserItemFJModel {
    /**
     * With serialize = false, animated and repeatSet are skipped when the model is serialized, but
     * can still be set in code.
     */
    @JSONField(serialize = false)
    var animated = false // 动画开
    @JSONField(serialize = false)
    var repeatSet = false // 重复赋值
    @JSONField(name = "maintain_count_upper_limit")
    var maintainCountUpperLimit: Boolean = false // 维护数量是否超过上限
    @JSONField(name = "maintain_cycle_finish")
    var maintainCycleFinish :Boolean = false // 维护期结束
    @JSONField(name = "adviser_id")
    var adviserId: String = "" // 用户adviserId
    @JSONField(name = "adviser_name")
    var adviserName:String = "" // 用户昵称
    @JSONField(name = "adviser_phone")
    var adviserPhone: String = ""
    @JSONField(name = "adviser_photo")
    var adviserPhoto: String = "" // 用户头像
    @JSONField(name = "maintainer_label")
    var maintainerLabel:String = "" // 用户身份标识
    /**
     * Defaults to -1 when adviser_level is absent. The string fields likewise stay empty and the
     * two limit flags stay false.
     */
    @JSONField(name = "adviser_level")
    var adviserLevel = -1 // 顾问等级

}
