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
            dest.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DataBean?> = object : Parcelable.Creator<DataBean?> {
                // Reads back the single marker int and returns a new bean, so pic and id always
                // come back null.
                override fun createFromParcel(src: Parcel): DataBean? {
                    src.readInt()
                    return DataBean()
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
     * Only the marker 1 is written, so data is never carried through a parcel. A copy made by
     * CREATOR has data null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddImgModel?> = object : Parcelable.Creator<AddImgModel?> {
            override fun createFromParcel(src: Parcel): AddImgModel? {
                src.readInt()
                return AddImgModel()
            }

            override fun newArray(size: Int): Array<AddImgModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
