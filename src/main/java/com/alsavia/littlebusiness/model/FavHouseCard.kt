/*
 * Holds a favorited house's neighborhood, house and favorite-status data and lets it pass between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel form a matched
 * pair. The writer puts a leading int 1 and then every field in a fixed order. The reader skips
 * that int and assigns the fields back in the same order. Adding a field means inserting one write
 * and one read at the same position in both methods.
 */
package com.alsavia.littlebusiness.model

import android.os.Parcel
import android.os.Parcelable

import com.braledex.network.service.ParamsIgnore

class FavHouseCard : Parcelable {
    var neighborhoodId: String? = null
    var houseId: String? = null
    var neighborhoodName: String? = null//小区名
    var collectStatus: String? = null//收藏状态
    var favoritesNum: String? = null//收藏人数
    /**
     * The ParamsIgnore annotation does not keep this field or favResultJSON out of the parcel;
     * both are still written and read.
     */
    @ParamsIgnore
    var businessType = 0
    @ParamsIgnore
    var favResultJSON: String? = null

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel reads these values in this exact order; both sides must change together.
        dest.writeInt(1)
        // writeString and readString round-trip null, so any of the nullable string fields can be
        // null.
        dest.writeString(neighborhoodId)
        dest.writeString(houseId)
        dest.writeString(neighborhoodName)
        dest.writeString(collectStatus)
        dest.writeString(favoritesNum)
        dest.writeInt(businessType)
        dest.writeString(favResultJSON)
    }

    companion object CREATOR : Parcelable.Creator<FavHouseCard> {
        override fun createFromParcel(parcel: Parcel): FavHouseCard {
            parcel.readInt()//must read
            val result = FavHouseCard()
            result.neighborhoodId = parcel.readString()
            result.houseId = parcel.readString()
            result.neighborhoodName = parcel.readString()
            result.collectStatus = parcel.readString()
            result.favoritesNum = parcel.readString()
            result.businessType = parcel.readInt()
            result.favResultJSON = parcel.readString()
            return result
        }

        override fun newArray(size: Int): Array<FavHouseCard?> {
            return arrayOfNulls(size)
        }
    }
}
