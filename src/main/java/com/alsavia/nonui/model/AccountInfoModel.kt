/*
 * Holds the signed-in account's profile as a fastjson bean. The @JSONField names map server keys,
 * such as snake_case or isXxx names, onto these properties.
 */
package com.alsavia.nonui.model

import com.alibaba.fastjson.annotation.JSONField

class AccountInfoModel {
    var followWechatOffical = 0 //继续关注我的经纪人 是否关注微信公众号

    var gender: String? = ""

    var roles: String? = ""
    var sexType: String? = ""

    /**
     * 客户名字，也可用于体验记录
     */
    var userName: String? = ""

    /**
     * Declared nullable, so callers must handle null even though the default is an empty string.
     */
    var userId: String? = ""

    /**
     * 经纪人等级 的判断 对应 0/普通经纪人 1/资深经纪人 2/王牌经纪人
     * 特殊情况: 默认-1(没有获取到数据)
     */
    var adviserLevel: Int = -1

    var realName: String? = ""

    var nickname: String? = ""

    /**
     * 头像
     */
    var headPortrait: String? = ""

    var houseTotal: Int = 0

    var account: String? = ""

    var email: String? = ""

    /**
     * Read from the JSON key surplus_reservation_number; because the property name differs,
     * renaming either side breaks the mapping.
     */
    @JSONField(name = "surplus_reservation_number")
    var surplusReservationNumber = 0//剩余预约次数

    @JSONField(name = "used_alipay_credit")
    var usedAlipayCredit = 0//已用的芝麻信用分

    /**
     * Read from vip_level in JSON; 0 is also the value left when the key is missing.
     */
    @JSONField(name = "vip_level")
    var vipLevel = 0//  vip等级

    /**
     * 0：普通用户  1:特权用户(单次约朋友专车费用为零，无次数限制)
     */
    var adviserType = 0

    /**
     * 0:没有绑定微信
     * 1:已经绑定微信,但是未关注
     * 2:已经绑定微信,并关注
     */
    @JSONField(name = "isBindWechat")
    var siBindWechat = 0

    /**
     * 是否绑定微信
     */
    var wechatBindStatus = false

    /**
     * 0无房东验证 1:已过期 2:有效验证
     */
    @JSONField(name = "isValidLandlord")
    var siValidLandlord = 0

    /**
     * 是否有邮箱
     */
    @JSONField(name = "isMailValid")
    var siMailValid = false

    /**
     * 我的页面底部是否显示求联系我的模块
     */
    @JSONField(name = "showHelpMeContactTheSellerModule")
    var showContactMeModule = 0

}
