/*
 * Carries an image link, its description and a local flag, and passes them between Android
 * components as a Parcelable.
 */
package com.alsavia.main.component.modelv3

import android.os.Parcel
import android.os.Parcelable
import com.android.app.provider.modelv3.BaseModelV3

class ImageZoomModel(var imageUrl: String?, var imageDescription: String?, var isLocal: Boolean = false) : BaseModelV3(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields go out in a fixed order that createFromParcel must read back the same way, and
     * isLocal is written as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.imageUrl)
        dest.writeString(this.imageDescription)
        dest.writeInt((if (this.isLocal) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageZoomModel> = object : Parcelable.Creator<ImageZoomModel> {
            override fun createFromParcel(source: Parcel): ImageZoomModel {
                // Arguments are evaluated left to right, matching the write order, and a stored 1
                // becomes true.
                return ImageZoomModel(source.readString(), source.readString(), source.readInt() != 0)
            }

            override fun newArray(size: Int): Array<ImageZoomModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
