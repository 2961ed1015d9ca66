/*
 * Keeps the device location, accuracy and address, plus the main map's zoom and centre, in one
 * process-wide instance reached through getInstance. Callers can compare a new fix with
 * isLocationChanged before storing it with setLocation, and can check isValid before using the
 * stored values.
 */
package com.android.baidu

class LocationInfoSynchronizedImpl : ILocationInfoSynchronized {

    private var latitude: Double = .0
    private var longitude: Double = .0
    private var accuracy: Float = .0f
    private var address: String? = null

    /**
     * Private, so the eagerly created instance behind getInstance is the only one.
     */
    private constructor()

    companion object {
        private val instance = LocationInfoSynchronizedImpl()

        @JvmStatic
        fun getInstance(): LocationInfoSynchronizedImpl = instance
    }

    fun getAddress() = address

    /**
     * Returns the same field as getAddress; setDisplayAddress and setAddress both write it.
     */
    fun getDisplayAddress() = address

    fun getLatitude() = latitude

    fun getAccuracy() = accuracy

    fun getLongitude() = longitude

    fun setAccuracy(acc: Float) {
        accuracy = acc
    }

    fun setLatitude(lat: Double) {
        latitude = lat
    }

    fun setLongitude(lng: Double) {
        longitude = lng
    }

    fun setAddress(address: String?) {
        this.address = address
    }

    fun isValid(): Boolean {
        // Every value must be above zero, so an accuracy of 0 or a latitude of -33.8 gives false.
        return accuracy > 0 && longitude > 0 && latitude > 0
    }

    fun setLocation(mAccuracy: Float, mLatitude: Double, mLongitude: Double) {
        accuracy = mAccuracy
        latitude = mLatitude
        longitude = mLongitude
    }

    fun isLocationChanged(mAccuracy: Float, mLatitude: Double, mLongitude: Double): Boolean {
        // Uses exact equality, so any difference at all counts as a change; nothing is stored
        // here.
        return accuracy != mAccuracy
                || latitude != mLatitude
                || longitude != mLongitude
    }

    fun setDisplayAddress(name: String) {
        address = name
    }

    /** The main map's last level and centre, kept beside the device location. */
    var mapZoom: Float = .0f
        private set
    var mapLatitude: Double = .0
        private set
    var mapLongitude: Double = .0
        private set

    fun updateMapStatus(zoom: Float, lat: Double, lng: Double) {
        mapZoom = zoom
        mapLatitude = lat
        mapLongitude = lng
    }

}
