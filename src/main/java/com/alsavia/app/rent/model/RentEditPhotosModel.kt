/*
 * Groups two nullable Photo lists with an isTemp flag that defaults to false.
 */
package com.alsavia.app.rent.model

class RentEditPhotosModel {
    var photoList:List<Photo>? = null
    var apartList:List<Photo>? = null
    var isTemp:Boolean = false
}
