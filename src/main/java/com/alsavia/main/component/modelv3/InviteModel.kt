/*
 * Wraps an invite response, where respOk is true only when result equals 1, and result defaults to
 * 0.
 */
package com.alsavia.main.component.modelv3

class InviteModel {
    fun respOk(): Boolean {
        return result == 1
    }

    var result = 0
    var errorCode: String? = null
    var errorCodeMsg: String? = null
    var errorCodeObj: String? = null
    var data: InviteInfo? = null
}
