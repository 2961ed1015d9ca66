/*
 * Carries an agent's id, name and phone, mapped by fastjson from the keys adviser_id, adviser_name
 * and adviser_phone.
 */
package com.alsavia.main.component.modelv3

import com.alibaba.fastjson.annotation.JSONField

class PublishHouseVisitAdd {
    @JSONField(name = "adviser_id")
    var adviserId: String? = null // 经纪人ID

    @JSONField(name = "adviser_name")
    var adviserName: String? = null // 经纪人姓名

    @JSONField(name = "adviser_phone")
    var adviserPhone: String? = null // 经纪人手机号码
}
