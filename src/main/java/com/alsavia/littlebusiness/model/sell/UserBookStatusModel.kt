package com.alsavia.littlebusiness.model.sell

import android.os.Parcel
import android.os.Parcelable

import com.alsavia.nonui.model.BaseModel

/**
 * 功能说明: 预约总状态
 */
class UserBookStatusModel :  BaseModel<UserBookDataEntity>(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Same pattern as UserBookDataEntity: one int is written, and no BaseModel data goes into the
     * Parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserBookStatusModel> = object : Parcelable.Creator<UserBookStatusModel> {
            override fun createFromParcel(`in`: Parcel): UserBookStatusModel {
                // Reads back that single int. Any change to writeToParcel must be mirrored here.
                `in`.readInt()
                return UserBookStatusModel()
            }

            override fun newArray(size: Int): Array<UserBookStatusModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
