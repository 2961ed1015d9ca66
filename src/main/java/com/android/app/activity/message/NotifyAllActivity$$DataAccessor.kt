/*
 * Copies mSortType between a NotifyAllActivity and a Bundle: getData restores it only when the key
 * exists, while saveData always writes it as an Int.
 */
package com.android.app.activity.message

import android.os.Bundle

import com.thirtydegreesray.dataautoaccess.DataAutoAccess

class `NotifyAllActivity$$DataAccessor`<T : NotifyAllActivity> : DataAutoAccess.DataAccessor<T> {
    override fun getData(activity: T, bundle: Bundle) {
        if (bundle.containsKey("mSortType")) {
            activity.mSortType = DataAutoAccess.getCastData("mSortType",bundle) as Int
        }
    }

    override fun saveData(activity: T, bundle: Bundle) {
        bundle.putInt("mSortType", activity.mSortType)
    }
}
