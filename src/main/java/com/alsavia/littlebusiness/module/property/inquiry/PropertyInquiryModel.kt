/*
 * Parcelable model that carries the inquiry flags and query values between components.
 * writeToParcel and CREATOR must keep the same field order: four booleans stored as ints, then
 * five strings in constructor order.
 */
package com.alsavia.littlebusiness.module.property.inquiry

import android.os.Parcel
import android.os.Parcelable

class PropertyInquiryModel(
        var isOnline: Boolean = true,
        var exitDeal: Boolean = false,
        var isSupper: Boolean = false,
        var isFetchSuccess: Boolean = false,
        var name: String = "",
        var relationId: String = "",
        var type: String = "",
        var fromPath: String = "",
        var generateId: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each boolean is written as 1 or 0 and read back as true for any nonzero value.
        parcel.writeInt(if (isOnline) 1 else 0)
        parcel.writeInt(if (exitDeal) 1 else 0)
        parcel.writeInt(if (isSupper) 1 else 0)
        parcel.writeInt(if (isFetchSuccess) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(relationId)
        parcel.writeString(type)
        parcel.writeString(fromPath)
        parcel.writeString(generateId)
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PropertyInquiryModel> {
            override fun createFromParcel(parcel: Parcel): PropertyInquiryModel =
                    PropertyInquiryModel(
                            parcel.readInt() != 0,
                            parcel.readInt() != 0,
                            parcel.readInt() != 0,
                            parcel.readInt() != 0,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!)

            override fun newArray(size: Int): Array<PropertyInquiryModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
