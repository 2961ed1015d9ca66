/*
 * Copies the two @AutoAccess fields of ConnectOwnerServiceActivity into and out of a Bundle so
 * they survive recreation. getData skips any key the Bundle lacks, which leaves that field
 * unchanged. saveData writes both fields every time.
 */
package com.android.app.activity.house.reserve.connect

import android.os.Bundle
import com.thirtydegreesray.dataautoaccess.DataAutoAccess

class `ConnectOwnerServiceActivity$$DataAccessor`<T : ConnectOwnerServiceActivity> :
    DataAutoAccess.DataAccessor<T> {
    override fun getData(t: T, data: Bundle) {
        if (data.containsKey("mFromHouseDetail")) {
            t.mFromHouseDetail = DataAutoAccess.getCastData("mFromHouseDetail", data) as Boolean
        }
        if (data.containsKey("mBoundAdviserId")) {
            t.mBoundAdviserId =
                DataAutoAccess.getCastData("mBoundAdviserId", data) as String?
        }
    }

    override fun saveData(t: T, outState: Bundle) {
        outState.putBoolean("mFromHouseDetail", t.mFromHouseDetail)
        outState.putString("mBoundAdviserId", t.mBoundAdviserId)
    }
}
