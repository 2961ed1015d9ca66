/*
 * Copies the two @AutoAccess fields of ConfirmNetHouseActivity into a Bundle under their own names
 * and back again, for DataAutoAccess to call on save and restore.
 */
package com.android.app.activity.publish.nethouse

import android.os.Bundle

import com.thirtydegreesray.dataautoaccess.DataAutoAccess

open class `ConfirmNetHouseActivity$$DataAccessor`<T : ConfirmNetHouseActivity> : DataAutoAccess.DataAccessor<T> {
    override fun getData(target: T, outState: Bundle) {
        // Overwrites a field only when its key is present, so a Bundle without that key keeps the
        // current value.
        if (outState.containsKey("netHouseId")) {
            target.netHouseId = DataAutoAccess.getCastData<String>("netHouseId", outState)
        }
        if (outState.containsKey("netHouseOrderId")) {
            target.netHouseOrderId = DataAutoAccess.getCastData<String>("netHouseOrderId", outState)
        }
    }

    override fun saveData(target: T, outState: Bundle) {
        outState.putString("netHouseId", target.netHouseId)
        outState.putString("netHouseOrderId", target.netHouseOrderId)
    }
}
