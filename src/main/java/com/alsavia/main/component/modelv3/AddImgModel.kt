/*
 * Carries an image entry (pic and id) inside a BaseModelV3 response so it can be passed through
 * Android Parcels. Each level writes a marker int before its fields, and each CREATOR reads that
 * int back and discards it. For that reason, writeToParcel and createFromParcel must keep the same
 * order: marker, pic, id for DataBean, and marker, then the nested data parcelable for
 * AddImgModel.
 */
package com.alsavia.main.component.modelv3

import android.os.Parcel
import android.os.Parcelable
import com.android.app.provider.modelv3.BaseModelV3

class AddImgModel : BaseModelV3(), Parcelable{

    open class DataBean : Parcelable {
        var pic: String? = null
        var id: String? = null

        constructor() {}
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // This marker is paired with the unchecked readInt in DataBean.CREATOR; if either side
            // drops it, pic would be read from the marker's slot and id from pic's.
            dest.writeInt(1)
            dest.writeString(pic)
            dest.writeString(id)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DataBean?> = object : Parcelable.Creator<DataBean?> {
                // Reads back the marker int, then pic and id, and returns a new bean holding them.
                override fun createFromParcel(src: Parcel): DataBean? {
                    src.readInt()
                    return DataBean().apply {
                        pic = src.readString()
                        id = src.readString()
                    }
                }

                override fun newArray(size: Int): Array<DataBean?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    var data: DataBean? = null
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The marker 1 is written, followed by data, so data is carried through a parcel. A copy
     * made by CREATOR has the same data.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
        dest.writeParcelable(data, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddImgModel?> = object : Parcelable.Creator<AddImgModel?> {
            override fun createFromParcel(src: Parcel): AddImgModel? {
                src.readInt()
                return AddImgModel().apply {
                    // readParcelable restores the bean through DataBean.CREATOR using DataBean's
                    // class loader. A null data written by writeParcelable comes back as null.
                    data = src.readParcelable(DataBean::class.java.classLoader)
                }
            }

            override fun newArray(size: Int): Array<AddImgModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
