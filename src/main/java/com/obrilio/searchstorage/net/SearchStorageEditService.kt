/*
 * Request model for posting an edited saved search to URL.POST_SEARCH_EDIT. getUrl supplies the
 * endpoint, and the fields hold the values to send. initWithBundle copies most fields from a
 * Bundle by fixed keys, though several keys differ from the field names: saveTitle goes to name,
 * saveEmail to email, saveFrequency to frequency, and coordinates to landmarkCoordinates. It never
 * sets businessType, id or landmarkId, so those keep whatever the caller assigns. landmarkType and
 * childMapLevel are fixed values that no method here changes.
 */
package com.obrilio.searchstorage.net

import android.os.Bundle

import com.braledex.network.net.URL
import com.braledex.network.service.request.BaseRequest

class SearchStorageEditService : BaseRequest() {

    override fun getUrl(): String {
        return URL.POST_SEARCH_EDIT.toString()
    }

    var businessType: Int = 0
    var name: String? = null
    private var landmarkId: String? = null
    private val landmarkType = "7"
    var email: String? = null
    var frequency: Int = 0
    var id: String? = null
    private var parlorNum: String? = null
    private var bedroomNum: String? = null
    private var toiletNum: String? = null
    private var floorNum: String? = null
    private var totalArea: String? = null
    private var totalPrice: String? = null
    private var landmarkCoordinates: String? = null
    private var buildingAge: String? = null
    /**
     * The "0" default is replaced in initWithBundle by the bundle value, which is null if the
     * "useType" key is absent.
     */
    private var useType: String? = "0"
    private var loopLine: String? = null
    private var mapLevel: String? = null
    private val childMapLevel: Int = 19
    private var elevator: String? = null
    private var floorTop: String? = null
    private var releaseTime: String? = null
    private var decorationType: String? = null


    fun initWithBundle(bundle: Bundle?) {
        // A null bundle leaves every field at its default.
        if (bundle == null) return
        try {
            name = bundle.getString("saveTitle")
            email = bundle.getString("saveEmail")
            totalPrice = bundle.getString("totalPrice")
            totalArea = bundle.getString("totalArea")
            parlorNum = bundle.getString("parlorNum")
            bedroomNum = bundle.getString("bedroomNum")
            toiletNum = bundle.getString("toiletNum")
            floorNum = bundle.getString("floorNum")
            landmarkCoordinates = bundle.getString("coordinates")
            // Becomes 0 when "saveFrequency" is missing.
            frequency = bundle.getInt("saveFrequency", 0)
            buildingAge = bundle.getString("buildingAge")

            useType = bundle.getString("useType")
            // Only useType and loopLine turn "-1" into an empty string; all other values are
            // copied unchanged.
            if (useType == "-1") {
                useType = ""
            }

            loopLine = bundle.getString("loopLine")
            if (loopLine == "-1") {
                loopLine = ""
            }

            mapLevel = bundle.getString("mapLevel")
            floorTop = bundle.getString("floorTop")
            elevator = bundle.getString("elevator")
            releaseTime = bundle.getString("releaseTime")
            decorationType = bundle.getString("decorationType")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
