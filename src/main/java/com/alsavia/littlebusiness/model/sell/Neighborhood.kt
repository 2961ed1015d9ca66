/*
 * Plain mutable holder for a neighborhood's details, location and photos. Every String property
 * starts as an empty string rather than null, and numbers start at zero, so readers see those
 * defaults for any value that is never set.
 */
package com.alsavia.littlebusiness.model.sell

class Neighborhood {
    var address: String? = ""
    var houseUseTypeDisplayText: String? = ""
    var introduction: String? = ""
    var loopLine: String? = ""
    var loopLineDisplayText: String? = ""
    var metroNumbers: String? = ""
    var name: String? = ""
    var pmPosterOss: String? = ""
    var pmShortName: String? = ""
    var propertyManager: String? = ""
    var currentUser: CurrentUserX? = null
    var houseUseType: Int = 0
    var id: Int = 0
    var lat: Double = 0.toDouble()
    var lon: Double = 0.toDouble()
    var photoList: List<Photo>? = null
    var propertyType: Int = 0
    var residenters: Double = 0.toDouble()
    var years: Int = 0
    var pmProvide: Boolean? = false

}
