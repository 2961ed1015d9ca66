/*
 * Gathers one neighbourhood's details with nested city, district, plate, user, sale and rent
 * summaries, coordinates and photos, and implements Serializable.
 */
package com.alsavia.littlebusiness.model.common

import com.alsavia.nonui.model.PhotosV2Entity

import java.io.Serializable
import java.util.ArrayList

class NeighborDetail : Serializable {
    var id = 0
    /**
     * These nullable strings start as empty strings, so readers may meet either null or empty.
     */
    var name: String? = ""
    var address: String? = ""
    var propertyManager: String? = null
    var metroNumbers = ""
    var loopLine = ""
    var loopLineDisplayText = ""
    var propertyType = 0
    var propertyTypeText = ""
    var years = 0
    var houseUseType = 0
    var introduction: String? = ""
    var houseUseTypeDisplayText: String? = ""

    var city: City? = null
    var district: District? = null
    var plate: Plate? = null
    var currentUser: CurrentUser? = null
    var residenters: String? = null
    var sellOverviewDTO: SellOverviewDTO? = null
    var rentOverviewDTO: RentOverviewDTO? = null
    var lat = 0.0
    var lon = 0.0
    /**
     * Typed as java.util.ArrayList rather than List, so any value assigned must be that concrete
     * class.
     */
    var photoList: ArrayList<PhotosV2Entity>? = null
}
