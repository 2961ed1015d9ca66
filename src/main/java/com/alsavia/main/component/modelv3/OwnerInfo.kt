/*
 * Owner details whose name fields start as the placeholder "--" and whose phone starts empty. The
 * counts start at 0.
 */
package com.alsavia.main.component.modelv3

class OwnerInfo {
    /**
     * 业主名字
     */
    var ownerName = "--"

    var beMaintainerDay = 0

    /**
     * 用户名字
     */
    var ownerUserName: String? = "--"

    /**
     * 手机号
     */
    var ownerPhone: String? = ""

    /**
     * 收盘成功量
     */
    var inspectSuccessNum: Int = 0
}
