/*
 * Invite response wrapper. respOk is true only when result is 1, so the default of 0 reads as
 * failure.
 */
package com.zenmetor.component.detail.provider

class InviteModel {
    var result = 0
    fun respOk(): Boolean = result == 1
    var errorCode: String? = null
    var errorCodeMsg: String? = null
    var errorCodeObj: String? = null
    var data: InviteInfo? = null
}
