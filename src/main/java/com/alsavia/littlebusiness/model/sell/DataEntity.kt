/*
 * Parcelable holder with a nullable order reference; parceling writes and reads one int marker.
 */
package com.alsavia.littlebusiness.model.sell

import android.os.Parcel
import android.os.Parcelable

open class DataEntity : Parcelable {
    var order: OrderEntity? = null

    constructor() : super()

    /**
     * Writes only the int 1, so createFromParcel must read exactly one int to stay in step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DataEntity> {
        /**
         * Reads the marker and returns an instance from the no-argument constructor, so order
         * comes back null.
         */
        override fun createFromParcel(parcel: Parcel): DataEntity {
            parcel.readInt()
            return DataEntity()
        }

        override fun newArray(size: Int): Array<DataEntity?> {
            return arrayOfNulls(size)
        }
    }
}
