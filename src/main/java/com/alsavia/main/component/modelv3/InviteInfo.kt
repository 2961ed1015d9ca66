/*
 * Holds an invite code, which is empty rather than null when absent, plus its pictures.
 */
package com.alsavia.main.component.modelv3

class InviteInfo {
    var code = ""
    var pictures: InviteInfoPic? = null
}
