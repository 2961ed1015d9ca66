/*
 * Open, mutable data holder whose fields all start at defaults (empty strings, zeros, mtType -1),
 * so a caller or subclass can create it with no arguments and set fields one by one.
 */
package com.alsavia.littlebusiness.module.db

open class AdvSearchHistReplaceModel {

    var id: String? = ""

    var relationId: String? = ""

    var lng = 0.0

    var lat = 0.0

    var name: String? = ""

    var childLevel = 0f

    var mapLevel = 0f

    var neighborId: String? = ""

    var addr: String? = ""

    var mtType = -1

    var createTime = 0L

    var searchResult: String? = ""
}
