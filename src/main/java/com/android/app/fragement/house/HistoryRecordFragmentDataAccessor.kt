/*
 * Saves HistoryRecordFragment.mFirstLoading into a Bundle under "mFirstLoading" and restores it,
 * for DataAutoAccess. Restoring leaves the field unchanged when the key is absent, and both
 * methods need a non-null Bundle.
 */
package com.android.app.fragement.house

import android.os.Bundle

import com.thirtydegreesray.dataautoaccess.DataAutoAccess

class `HistoryRecordFragment$$DataAccessor`<T : HistoryRecordFragment> : DataAutoAccess.DataAccessor<T> {
    override fun getData(target: T, bundle: Bundle?) {
        if (bundle!!.containsKey("mFirstLoading")) {
            target.mFirstLoading = DataAutoAccess.getCastData("mFirstLoading", bundle) as Boolean
        }
    }

    override fun saveData(target: T, bundle: Bundle?) {
        bundle!!.putBoolean("mFirstLoading", target.mFirstLoading)
    }
}
