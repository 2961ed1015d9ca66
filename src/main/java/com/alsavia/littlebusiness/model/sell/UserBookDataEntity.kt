package com.alsavia.littlebusiness.model.sell

import android.os.Parcel
import android.os.Parcelable

import com.alibaba.fastjson.annotation.JSONField

/**
 * 功能说明: 看房数据展示
 */
open class UserBookDataEntity : Parcelable {
    /**
     *
     * 可预约 *
     */
    @JSONField(name = "can_booking")
    var canBooking = 0

    /**
     *
     * 收藏 *
     */
    var favorite = 0

    /**
     *
     * 是否为房源业主 *
     */
    var owner = 0

    /**
     *
     * 所属城市专家列表 *
     */
    @JSONField(name = "first_adviser_list")
    var firstAdviserList: List<AdviserPerfItem>? = null
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The marker, then the fields above in the order createFromParcel reads them back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
        dest.writeInt(canBooking)
        dest.writeInt(favorite)
        dest.writeInt(owner)
        dest.writeTypedList(firstAdviserList)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserBookDataEntity> = object : Parcelable.Creator<UserBookDataEntity> {
            override fun createFromParcel(`in`: Parcel): UserBookDataEntity {
                // Consumes the marker and the fields written by writeToParcel. The two must stay
                // in step.
                `in`.readInt()
                return UserBookDataEntity().apply {
                    canBooking = `in`.readInt()
                    favorite = `in`.readInt()
                    owner = `in`.readInt()
                    firstAdviserList = `in`.createTypedArrayList(AdviserPerfItem.CREATOR)
                }
            }

            override fun newArray(size: Int): Array<UserBookDataEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
