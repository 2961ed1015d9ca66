/*
 * Describes a neighborhood with its id, name, image, location text, a CurrentUser, rent and sell
 * overview objects, and favorite counters. It implements Parcelable the same way as the
 * HouseSummaryData types: only a marker int crosses the parcel, so receivers get default values.
 */
package com.alsavia.app.rent.model

import android.os.Parcel
import android.os.Parcelable
import com.alsavia.littlebusiness.model.common.CurrentUser
import com.alsavia.littlebusiness.model.common.RentOverviewDTO
import com.alsavia.littlebusiness.model.common.SellOverviewDTO
import com.braledex.network.service.ParamsIgnore

class Neighborhood : Parcelable {
    var id: Int = 0
    var name: String? = null
    var main_img: String? = null
    var metro_numbers: String? = null
    var district_name: String? = null
    var plate_name: String? = null
    var address: String? = null
    var currentUser: CurrentUser? = null
    var rentOverviewDTO: RentOverviewDTO? = null
    var sellOverviewDTO: SellOverviewDTO? = null
    var collect_status:Int = 0
    var favorites_num:Int = 0
    @ParamsIgnore
    var onlineTotal:Int = 0

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only the int 1, so an instance rebuilt by CREATOR has id 0 and all nullable
     * properties null, whatever the sender held.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Neighborhood> {
            override fun createFromParcel(parcel: Parcel): Neighborhood {
                // Reads the single marker int so the parcel position matches what writeToParcel
                // wrote, then builds a fresh default instance.
                parcel.readInt()
                return Neighborhood()
            }

            override fun newArray(size: Int): Array<Neighborhood?> {
                return arrayOfNulls(size)
            }
        }
    }
}
