/*
 * A Parcelable holder for one nullable url string. writeToParcel writes only url, and CREATOR
 * reads that one string back, so both sides must stay in step if fields are added.
 */
package com.android.app.provider.model

import android.os.Parcel
import android.os.Parcelable

data class WebUpgradeEntity(var url: String? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<WebUpgradeEntity> {
        override fun createFromParcel(parcel: Parcel): WebUpgradeEntity {
            return WebUpgradeEntity(parcel.readString())
        }

        override fun newArray(size: Int): Array<WebUpgradeEntity?> {
            return arrayOfNulls(size)
        }
    }
}
