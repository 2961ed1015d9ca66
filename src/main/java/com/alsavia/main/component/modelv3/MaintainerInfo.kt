/*
 * Holds one maintainer's id, name, picture, title, level and profile text. The strings start empty
 * rather than null.
 */
package com.alsavia.main.component.modelv3

class MaintainerInfo {
    /**
     * 维护管家id
     */
    var maintainerUserId = ""

    /**
     * 维护管家姓名
     */
    var maintainerUserName = ""

    /**
     * 维护管家头像URL
     */
    var maintainerPic = ""

    /**
     * 维护管家title
     */
    var maintainerTitle = ""

    /**
     *   级别 数值越大等级越高 -1 默认
     * */
    var maintainerLevel = -1
    var maintainerProfile = ""
}
