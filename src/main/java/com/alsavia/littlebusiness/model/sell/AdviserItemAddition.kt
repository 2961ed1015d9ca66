/*
 * Holds three link variants from JSON under the keys url_app, url_h5 and url_pc, and makes them
 * Parcelable. AdviserHtmlLabel nests this object and parcels it through this CREATOR.
 */
package com.alsavia.littlebusiness.model.sell

import android.os.Parcel
import android.os.Parcelable

import com.alibaba.fastjson.annotation.JSONField

open class AdviserItemAddition() : Parcelable {
    /**
     * When a key is absent from the JSON, the matching field keeps its null default.
     */
    @JSONField(name= "url_app") var urlApp:String?=null
    @JSONField(name= "url_h5") var urlH5:String?=null
    @JSONField(name= "url_pc") var urlPc:String?=null
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // One int, then the three URLs.
        dest.writeInt(1)
        dest.writeString(urlApp)
        dest.writeString(urlH5)
        dest.writeString(urlPc)
    }
    companion object CREATOR : Parcelable.Creator<AdviserItemAddition> {
        override fun createFromParcel(source: Parcel) = AdviserItemAddition().apply {
            // Drops the leading int, then reads the strings in write order (app, H5, PC), so each
            // value lands in its own field.
            source.readInt()
            urlApp = source.readString()
            urlH5 = source.readString()
            urlPc = source.readString()
        }
        override fun newArray(size: Int) = arrayOfNulls<AdviserItemAddition>(size)
    }
}
