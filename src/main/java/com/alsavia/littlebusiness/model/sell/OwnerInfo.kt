/*
 * Owner summary in which both name fields start as "--" and the phone starts empty.
 */
package com.alsavia.littlebusiness.model.sell

class OwnerInfo {
    var beMaintainerDay: Int = 0
    var inspectSuccessNum: Int = 0
    var ownerName: String? = "--"
    var ownerPhone: String? = ""
    var ownerUserName: String? = "--"
}
