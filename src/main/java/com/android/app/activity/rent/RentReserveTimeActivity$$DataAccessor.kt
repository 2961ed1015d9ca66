/*
 * Copies the id and districtName strings between a RentReserveTimeActivity and a Bundle. getData
 * sets a field only when its key is present, so an absent key leaves the field unchanged, while
 * saveData always writes both keys, even when a value is null.
 */
package com.android.app.activity.rent

import android.os.Bundle
import com.thirtydegreesray.dataautoaccess.DataAutoAccess

class `RentReserveTimeActivity$$DataAccessor`<T : RentReserveTimeActivity> : DataAutoAccess.DataAccessor<T> {
    override fun getData(activity: T, bundle: Bundle) {
        if (bundle.containsKey("id")) {
            activity.id = DataAutoAccess.getCastData("id", bundle)
        }
        if (bundle.containsKey("districtName")) {
            activity.districtName = DataAutoAccess.getCastData("districtName", bundle)
        }
    }

    override fun saveData(activity: T, bundle: Bundle) {
        bundle.putString("id", activity.id)
        bundle.putString("districtName", activity.districtName)
    }

}
