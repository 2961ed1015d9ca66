/*
 * Invite payload with a code, which starts as an empty string rather than null, and an optional
 * picture set.
 */
package com.zenmetor.component.detail.provider

class InviteInfo {
    var code=""
    var pictures: InviteInfoPic? = null

}
