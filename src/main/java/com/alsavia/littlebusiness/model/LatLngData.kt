/*
 * Mutable latitude and longitude pair, both starting at 0.0.
 */
package com.alsavia.littlebusiness.model

class LatLngData{

    var lat = 0.0
    var lng = 0.0
}
