/*
 * Profile and contact strings for a maintainer; CurrentUser.maintainerInfo holds a value of this
 * type.
 */
package com.alsavia.littlebusiness.model.sell

class MaintainerInfo {
    var maintainerTitle: String = ""
    var maintainerPic: String = ""
    var maintainerUserId: String = ""
    var adviserPhone: String = ""
    /**
     * Defaults to -1 rather than 0, so an unset level can be told apart from a level of 0.
     */
    var maintainerLevel: Int = -1
    var maintainerProfile: String = ""
    var maintainerUserName: String = ""
}
