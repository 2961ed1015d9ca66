/*
 * Open Parcelable photo entry with nullable string fields, using fastjson key names and a
 * single-int marker when parceled.
 */
package com.alsavia.littlebusiness.model.sell

import android.os.Parcel
import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField

open class HousePhotoListEntity : Parcelable {
    var format: String? = null
    var width: Int = 0
    var id: String? = null
    var sequence: Int = 0
    var size: Int = 0
    /**
     * Maps the snake_case key is_certificate to siCertificate.
     */
    @JSONField(name = "is_certificate")
    var siCertificate: Boolean = false
    var height: Int = 0
    var pic: String? = null

    constructor() : super()

    /**
     * Only the marker int 1 is written, and none of the fields above go into the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HousePhotoListEntity> {
        /**
         * Reads the marker back and returns a default instance, so the strings are null and the
         * numbers and flag are zero or false.
         */
        override fun createFromParcel(parcel: Parcel): HousePhotoListEntity {
            parcel.readInt()
            return HousePhotoListEntity()
        }

        override fun newArray(size: Int): Array<HousePhotoListEntity?> {
            return arrayOfNulls(size)
        }
    }
}
