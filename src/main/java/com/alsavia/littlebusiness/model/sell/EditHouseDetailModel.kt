/*
 * Binds BaseModel to DataEntity and adds Parcelable support with the same single-int marker scheme
 * as DataEntity.
 */
package com.alsavia.littlebusiness.model.sell

import android.os.Parcel
import android.os.Parcelable
import com.alsavia.nonui.model.BaseModel

class EditHouseDetailModel : BaseModel<DataEntity>, Parcelable {
    constructor() : super()

    /**
     * Writes only the marker 1, so the reader below must consume exactly that one int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EditHouseDetailModel> {
        /**
         * Reads the marker and returns a fresh instance, so the result holds only what the
         * no-argument constructor sets up.
         */
        override fun createFromParcel(parcel: Parcel): EditHouseDetailModel {
            parcel.readInt()
            return EditHouseDetailModel()
        }

        override fun newArray(size: Int): Array<EditHouseDetailModel?> {
            return arrayOfNulls(size)
        }
    }
}
