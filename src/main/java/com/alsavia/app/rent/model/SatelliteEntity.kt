/*
 * Holds the satellite settings list read from map_satellite.
 */
package com.alsavia.app.rent.model

class SatelliteEntity {
    var map_satellite: List<SatelliteSetting>? = null
}
