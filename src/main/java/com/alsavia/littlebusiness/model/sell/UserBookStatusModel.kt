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
     * The marker, then the result, status and error texts the callers read, and the booking data.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
        dest.writeInt(result)
        dest.writeInt(status)
        dest.writeString(errorCodeMsg)
        dest.writeString(errorRequestMessage)
        dest.writeParcelable(data, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserBookStatusModel> = object : Parcelable.Creator<UserBookStatusModel> {
            override fun createFromParcel(`in`: Parcel): UserBookStatusModel {
                // Reads back the marker and the fields in the order writeToParcel writes them.
                `in`.readInt()
                return UserBookStatusModel().apply {
                    result = `in`.readInt()
                    status = `in`.readInt()
                    errorCodeMsg = `in`.readString()
                    errorRequestMessage = `in`.readString()
                    data = `in`.readParcelable(UserBookDataEntity::class.java.classLoader)
                }
            }

            override fun newArray(size: Int): Array<UserBookStatusModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
