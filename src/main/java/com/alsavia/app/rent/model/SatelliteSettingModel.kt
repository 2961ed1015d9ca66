/*
 * Top-level holder that places the satellite entity under dicts.
 */
package com.alsavia.app.rent.model

class SatelliteSettingModel {
    var dicts : SatelliteEntity? = null
}
