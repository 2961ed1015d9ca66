/*
 * Neighborhood record with its location as lon and lat doubles, an optional photo list and
 * CurrentUserX, text fields that start empty, and numeric fields that start at zero.
 */
package com.alsavia.main.component.modelv3

class Neighborhood {
    var id = 0
    var name = ""
    var address = ""
    var introduction = ""
    var lon = 0.0
    var lat = 0.0
    var photoList: List<Photo>? = null
    var currentUser: CurrentUserX? = null
    var years = 0
    var residenters = 0.0
    var propertyManager = ""
    var loopLine = ""
    var metroNumbers = ""
    var loopLineDisplayText = ""
    var propertyType = 0
    var houseUseType = 0

    /**
     * 房产使用类型
     */
    var houseUseTypeDisplayText = ""
}
