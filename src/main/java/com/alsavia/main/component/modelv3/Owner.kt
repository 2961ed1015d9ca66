/*
 * Owner status fields: lastLoginDate as a Long and weChatBindStatus as an Int, both starting at 0.
 */
package com.alsavia.main.component.modelv3

class Owner {
    /**
     * 最后登录日期
     */
    var lastLoginDate: Long = 0

    /**
     * 是否微信绑定
     */
    var weChatBindStatus = 0
}
