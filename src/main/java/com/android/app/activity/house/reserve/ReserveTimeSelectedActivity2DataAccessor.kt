/*
 * Copies the five @AutoAccess string fields of ReserveTimeSelectedActivity2 between a Bundle and
 * the activity. onCreate calls DataAutoAccess.getData with the saved state or the intent extras.
 */
package com.android.app.activity.house.reserve

import android.os.Bundle
import com.thirtydegreesray.dataautoaccess.DataAutoAccess

class ReserveTimeSelectedActivity2DataAccessor<T : ReserveTimeSelectedActivity2> : DataAutoAccess.DataAccessor<T> {

    /**
     * Only keys present in the bundle overwrite fields, so a missing key keeps the current value,
     * while a key stored as null sets the field to null.
     */
    override fun getData(t: T, bundle: Bundle) {
        if (bundle.containsKey("id")) {
            t.id = DataAutoAccess.getCastData("id", bundle) as String?
        }
        if (bundle.containsKey("source")) {
            t.source = DataAutoAccess.getCastData("source", bundle) as String?
        }
        if (bundle.containsKey("districtName")) {
            t.districtName = DataAutoAccess.getCastData("districtName", bundle) as String?
        }
        if (bundle.containsKey("neighborhoodId")) {
            t.neighborhoodId = DataAutoAccess.getCastData("neighborhoodId", bundle) as String?
        }
        if (bundle.containsKey("adviserId")) {
            t.adviserId = DataAutoAccess.getCastData("adviserId", bundle) as String?
        }
    }

    /**
     * Writes all five keys even when a value is null, so a later getData sees every key present.
     */
    override fun saveData(t: T, bundle: Bundle) {
        bundle.putString("id", t.id)
        bundle.putString("source", t.source)
        bundle.putString("districtName", t.districtName)
        bundle.putString("neighborhoodId", t.neighborhoodId)
        bundle.putString("adviserId", t.adviserId)
    }
}
