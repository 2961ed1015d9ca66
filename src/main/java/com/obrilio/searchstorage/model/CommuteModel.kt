package com.obrilio.searchstorage.model

/**
 * The user's saved commute place (/api/v3/user/commute): its name and position.
 */
class CommuteModel {
    var name: String? = null
    var lat: Double? = null
    var lon: Double? = null
}
