/*
 * Copies the infoUseType field of PublishHouseStep3Activity into and out of a Bundle under the key
 * "infoUseType", so DataAutoAccess can restore it after recreation.
 */
package com.android.app.activity.publish.step3

import android.os.Bundle
import com.thirtydegreesray.dataautoaccess.DataAutoAccess

class `PublishHouseStep3Activity$$DataAccessor`<T : PublishHouseStep3Activity?> :
    DataAutoAccess.DataAccessor<T> {
    override fun getData(`object`: T, savedInstanceState: Bundle) {
        // An absent key leaves the field unchanged.
        if (savedInstanceState.containsKey("infoUseType")) {
            `object`!!.infoUseType = DataAutoAccess.getCastData<String?>(
                "infoUseType", savedInstanceState
            )
        }
    }

    override fun saveData(`object`: T, outState: Bundle) {
        outState.putString("infoUseType", `object`!!.infoUseType)
    }
}
