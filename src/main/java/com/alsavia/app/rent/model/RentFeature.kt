/*
 * Plain holder of an int id and five nullable strings.
 */
package com.alsavia.app.rent.model

class RentFeature {
    var id:Int = 0
    var desc:String? = null
    var value:String? = null
    var explain:String? = null
    var ut:String? = null
    var team:String? = null
}
