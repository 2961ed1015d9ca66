/*
 * Restores the three `@AutoAccess` fields of the photo-edit activity from a `Bundle` and writes
 * them back when state is saved. `getData` overwrites a field only when its key is present;
 * `saveData` always writes all three keys.
 */
package com.android.app.activity.publish.housephoto

import android.os.Bundle
import com.thirtydegreesray.dataautoaccess.DataAutoAccess

class PublishedPhotosEditActivityDataAccessor<T : PublishedPhotosEditActivity> : DataAutoAccess.DataAccessor<T> {
    override fun getData(activity: T, data: Bundle) {
        if (data.containsKey("id")) {
            // An absent key leaves the field's current value, which may come from the intent or a
            // default.
            activity.id = DataAutoAccess.getCastData<String>("id", data)
        }
        if (data.containsKey("selectApart")) {
            activity.selectApart = DataAutoAccess.getCastData<Boolean>("selectApart", data)
        }
        if (data.containsKey("editOnlineHouse")) {
            activity.editOnlineHouse = DataAutoAccess.getCastData<Boolean>("editOnlineHouse", data)
        }
    }

    override fun saveData(activity: T, outState: Bundle) {
        outState.putString("id", activity.id)
        outState.putBoolean("selectApart", activity.selectApart)
        outState.putBoolean("editOnlineHouse", activity.editOnlineHouse)
    }
}
