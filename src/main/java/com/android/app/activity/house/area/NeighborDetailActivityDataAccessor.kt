/*
 * Copies the activity's scroll value between a Bundle and the activity: getData sets it only when
 * the key exists, while saveData always writes it.
 */
package com.android.app.activity.house.area

import android.os.Bundle

import com.thirtydegreesray.dataautoaccess.DataAutoAccess

class `NeighborDetailActivity$$DataAccessor`<T : NeighborDetailActivity> : DataAutoAccess.DataAccessor<T> {
  override fun getData(`object`: T,
                       bundle: Bundle) {
    if (bundle.containsKey("scroll")) `object`.scroll = DataAutoAccess.getCastData("scroll", bundle)
  }

  override fun saveData(`object`: T,
                        bundle: Bundle) {
    bundle.putString("scroll", `object`.scroll)
  }
}
