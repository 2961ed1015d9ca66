/*
 * Metadata for one order photo, built by fastjson and made Parcelable so it can travel in Android
 * parcels. writeToParcel and CREATOR must agree on the single Int marker, because the creator
 * reads exactly that value before it returns a new instance with default values.
 */
package com.alsavia.littlebusiness.model.sell

import android.os.Parcel
import android.os.Parcelable

import com.alibaba.fastjson.annotation.JSONField

open class PhotoListEntity() : Parcelable {
    var format: String? = null
    var height: Int = 0
    var id: String? = null
    var pic: String? = null
    var sequence: Int = 0
    /**
     * The JSON key is_certificate maps onto siCertificate, which stays false when the key is
     * absent.
     */
    @JSONField(name = "is_certificate")
    var siCertificate: Boolean = false
    var size: Int = 0
    var width: Int = 0

    override fun describeContents() = 0

    // Only a marker value is written; no field state is parcelled
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(1)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhotoListEntity> = object : Parcelable.Creator<PhotoListEntity> {
            override fun createFromParcel(source: Parcel): PhotoListEntity {
                source.readInt()
                return PhotoListEntity()
            }
            override fun newArray(size: Int): Array<PhotoListEntity?> = arrayOfNulls(size)
        }
    }

}
