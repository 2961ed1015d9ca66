/*
 * Copies the fragment's @AutoAccess fields between a Bundle and the fragment, one key per field,
 * for DataAutoAccess. getData fills the fields from the fragment arguments or a saved state, and
 * saveData writes them out so that a later getData can restore them.
 */
package com.android.app.module.detail.album.house.sell

import android.os.Bundle
import com.thirtydegreesray.dataautoaccess.DataAutoAccess

class `SellHousePhotoPagersFragment$$DataAccessor`<T : SellHousePhotoPagersFragment> : DataAutoAccess.DataAccessor<T> {
    /**
     * Only keys present in the bundle are copied, so missing ones leave the field defaults.
     * tag2_type, generateId and recommend fall back to an empty string when the stored value is
     * null; the other fields are cast directly and expect the stored value to have exactly that
     * type.
     */
    override fun getData(fragment: T, savedInstanceState: Bundle) {
        if (savedInstanceState.containsKey("totalPrice")) fragment.totalPrice = DataAutoAccess.getCastData("totalPrice", savedInstanceState) as Double
        if (savedInstanceState.containsKey("averagePrice")) fragment.averagePrice = DataAutoAccess.getCastData("averagePrice", savedInstanceState) as String
        if (savedInstanceState.containsKey("isDetailTopPhotos")) fragment.isDetailTopPhotos = DataAutoAccess.getCastData("isDetailTopPhotos", savedInstanceState) as Boolean
        if (savedInstanceState.containsKey("businessType")) fragment.businessType = DataAutoAccess.getCastData("businessType", savedInstanceState) as Int
        if (savedInstanceState.containsKey("businessTypeSubClass")) fragment.businessTypeSubClass = DataAutoAccess.getCastData("businessTypeSubClass", savedInstanceState) as Int
        if (savedInstanceState.containsKey("state")) fragment.state = DataAutoAccess.getCastData("state", savedInstanceState) as Int
        if (savedInstanceState.containsKey("tag2_type")) fragment.tag2_type = DataAutoAccess.getCastData("tag2_type", savedInstanceState) as String? ?: ""
        if (savedInstanceState.containsKey("exitDeal")) fragment.exitDeal = DataAutoAccess.getCastData("exitDeal", savedInstanceState) as Boolean
        if (savedInstanceState.containsKey("")) fragment.id = DataAutoAccess.getCastData("", savedInstanceState) as String
        if (savedInstanceState.containsKey("generateId")) fragment.generateId = DataAutoAccess.getCastData("generateId", savedInstanceState) as String? ?: ""
        if (savedInstanceState.containsKey("KEY_RECOMMEND_LABEL")) fragment.recommend = DataAutoAccess.getCastData("KEY_RECOMMEND_LABEL", savedInstanceState) as String? ?: ""
    }

    /**
     * Writes every field unconditionally, so a bundle produced here has every key that getData
     * reads; recommend goes under KEY_RECOMMEND_LABEL.
     */
    override fun saveData(fragment: T, savedInstanceState: Bundle) {
        savedInstanceState.putDouble("totalPrice", fragment.totalPrice)
        savedInstanceState.putString("averagePrice", fragment.averagePrice)
        savedInstanceState.putBoolean("isDetailTopPhotos", fragment.isDetailTopPhotos)
        savedInstanceState.putInt("businessType", fragment.businessType)
        savedInstanceState.putInt("businessTypeSubClass", fragment.businessTypeSubClass)
        savedInstanceState.putInt("state", fragment.state)
        savedInstanceState.putString("tag2_type", fragment.tag2_type)
        savedInstanceState.putBoolean("exitDeal", fragment.exitDeal)
        savedInstanceState.putString("", fragment.id)
        savedInstanceState.putString("generateId", fragment.generateId)
        savedInstanceState.putString("KEY_RECOMMEND_LABEL", fragment.recommend)
    }
}
