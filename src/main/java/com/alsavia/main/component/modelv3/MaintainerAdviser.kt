/*
 * Holds an adviser's identity and area as strings that default to empty.
 */
package com.alsavia.main.component.modelv3

/**
 * 维护顾问
 */
open class MaintainerAdviser {
    var id: String = ""
    var account: String = ""
    var username: String = ""
    var realName: String = ""
    var area: String = ""
}
