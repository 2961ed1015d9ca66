/*
 * Holds one adviser's id, contact details, neighborhood, success count, timing text, service type
 * and lock status as mutable fields that start null or 0, and implements Parcelable around a
 * single leading int.
 */
package com.alsavia.littlebusiness.model.sell

import android.os.Parcel
import android.os.Parcelable

open class AdviserItem():Parcelable {
    var id:String?=null
    var username: String?=null
    var phone: String?=null
    var successCount = 0
    var neighborhoodName: String?=null
    var finalTime: String?=null
    var finalTimeDesc: String?=null
    var serviceType:Int = 0
    var content: String?=null
    var lockStatus=0
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
    companion object CREATOR : Parcelable.Creator<AdviserItem> {
        override fun createFromParcel(source: Parcel) = AdviserItem().apply {
            // Reads the one int that writeToParcel writes, and returns a new instance whose fields
            // keep their defaults.
            source.readInt()
        }
        override fun newArray(size: Int) = arrayOfNulls<AdviserItem>(size)
    }
}
