/*
 * Holds one neighborhood's id, plate, name and address; areaId defaults to -1.
 */
package com.alsavia.littlebusiness.module.property.inquiry

data class NeighborhoodInfo(
        var areaId: Int = -1,
        var areaPlate: String = "",
        var areaName: String = "",
        var areaAddress: String = ""
)
